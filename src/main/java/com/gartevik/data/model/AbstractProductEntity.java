/*
 * Base fields shared by segments, services and recos: id, refId, status, title, description, type
 * and position index.
 */
package com.gartevik.data.model;

import com.gartevik.network.model.common.ProductStatus;
import com.gartevik.network.model.common.ProductType;

abstract class AbstractProductEntity {

    Integer id;
    String refId;
    /**
     * Starts as Unknown, and index starts at -1, so values never assigned are neither null nor 0.
     */
    ProductStatus status = ProductStatus.Unknown;
    String title;
    String description;
    int index = -1;

    ProductType type;
}
