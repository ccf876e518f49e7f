/*
 * Activity offer with URL, title, price as text with currency, short description and two image
 * URLs.
 */
package com.gartevik.data.model;

abstract class AbstractMlaActivityEntity {
    Integer id;
    String url;
    String title;
    String price;
    String currencyCode;
    String shortDescription;
    String thumbnailUrl;
    String imageUrl;
}
