/*
 * Service product carrying a code and a list of reference id strings; the constructor fixes the
 * product type, so every instance reports ProductService.
 */
package com.gartevik.network.model.common;

import java.util.List;

public class ProductService extends Service {

    private String code;
    private List<String> referenceIds;

    public ProductService() {
        setType(ProductType.ProductService);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getReferenceIds() {
        return referenceIds;
    }

    public void setReferenceIds(List<String> referenceIds) {
        this.referenceIds = referenceIds;
    }
}
