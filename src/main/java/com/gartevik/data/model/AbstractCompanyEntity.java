/*
 * Company as a code and name, with an ordered list of logo images.
 */
package com.gartevik.data.model;

import java.util.List;

abstract class AbstractCompanyEntity {
    Integer id;
    String code;
    String name;

    List<ImageRefEntity> logos;
}
