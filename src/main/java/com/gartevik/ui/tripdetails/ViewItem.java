/*
 * Models one row of the trip-details list. A row is either a segment Product or a reco group whose
 * members sit in innerGroup, and it carries an int view type, optional extra data and three
 * expanded-section flags. viewType maps a product's type, and for recos its reco type and layover
 * flag, to one of the constants below. Rows sort by their product's index. itemId gives a hash
 * that depends only on the type and the reference ids, so copyViewStateFrom can carry the expanded
 * flags from an old row to its rebuilt twin.
 */
package com.gartevik.ui.tripdetails;

import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.Product;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.Reco;
import com.gartevik.network.model.common.RecoType;
import com.gartevik.network.model.common.TaxiAvailability;
import com.gartevik.network.model.common.mla.Activity;
import com.gartevik.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewItem implements Comparable<ViewItem> {

    /**
     * Default for previousType and nextType until they are set. It matches no view type constant.
     */
    public static final int NOT_AVAILABLE = -1;
    /**
     * View types run from 0 to 18 with no gaps. For the four reco kinds, the LAYOVER variant is
     * chosen when Reco.isInLayover() is true.
     */
    public static final int AIR_VIEW_TYPE = 0;
    public static final int ACCOMMODATION_VIEW_TYPE = 1;
    public static final int CAR_VIEW_TYPE = 2;
    public static final int TRAIN_VIEW_TYPE = 3;
    public static final int STAY_VIEW_TYPE = 4;
    public static final int MOVE_VIEW_TYPE = 5;

    public static final int LAYOVER_VIEW_TYPE = 6;

    public static final int TAXI_RECO_VIEW_TYPE = 7;
    public static final int TAXI_RECO_LAYOVER_VIEW_TYPE = 8;
    public static final int ACTIVITY_RECO_VIEW_TYPE = 9;
    public static final int ACTIVITY_RECO_LAYOVER_VIEW_TYPE = 10;
    public static final int RECO_GROUP_VIEW_TYPE = 11;
    public static final int RECO_GROUP_LAYOVER_VIEW_TYPE = 12;
    public static final int LOUNGE_RECO_VIEW_TYPE = 13;
    public static final int LOUNGE_RECO_LAYOVER_VIEW_TYPE = 14;

    public static final int PARKING_RECO_VIEW_TYPE = 15;
    public static final int PARKING_RECO_LAYOVER_VIEW_TYPE = 16;
    public static final int AIRHELP_VIEW_TYPE = 17;
    public static final int AIRHELP_LAYOVER_VIEW_TYPE = 18;

    /**
     * Decides how the row is drawn and what itemId hashes. For a reco group it is one of the two
     * RECO_GROUP constants, and product stays null.
     */
    @Type
    int type;

    @Type
    int previousType = NOT_AVAILABLE;

    @Type
    int nextType = NOT_AVAILABLE;

    // set for a "plain" segment; a reco group leaves it null and keeps its items in innerGroup
    Product product;
    Activity activityAvailability;
    ExchangeRate exchangeRate;
    /**
     * Starts empty and is only filled for reco groups. index() reads its first element, so a group
     * must never be left empty.
     */
    List<ViewItem> innerGroup = new ArrayList<>();
    List<TaxiAvailability> taxiAvailabilities = new ArrayList<>();

    /**
     * These flags are false for a new row. They only survive a rebuild of the list through
     * copyViewStateFrom.
     */
    private boolean isPaxInfoSectionExpanded;
    private boolean isTripToolsSectionExpanded;
    private boolean isMoreDetailsSectionExpanded;

    @Override
    public int compareTo(ViewItem o) {
        // Compares via index(), so a reco group sorts at the position of its first inner item. Two
        // rows with the same index compare as equal.
        return Integer.compare(this.index(), o.index());
    }

    public boolean isPaxInfoSectionExpanded() {
        return isPaxInfoSectionExpanded;
    }

    public boolean isTripToolsSectionExpanded() {
        return isTripToolsSectionExpanded;
    }

    public boolean isMoreDetailsSectionExpanded() {
        return isMoreDetailsSectionExpanded;
    }

    public void setPaxInfoSectionExpanded(boolean paxInfoSectionExpanded) {
        isPaxInfoSectionExpanded = paxInfoSectionExpanded;
    }

    public void setTripToolsSectionExpanded(boolean tripToolsSectionExpanded) {
        isTripToolsSectionExpanded = tripToolsSectionExpanded;
    }

    public void setMoreDetailsSectionExpanded(boolean moreDetailsSectionExpanded) {
        isMoreDetailsSectionExpanded = moreDetailsSectionExpanded;
    }

    /**
     * Any int outside the secondary list counts as primary, including NOT_AVAILABLE and values
     * that are not view types at all.
     */
    static boolean isPrimaryType(@Type int type) {
        return !isSecondaryType(type);
    }

    boolean isRecoGroup() {
        return type == RECO_GROUP_VIEW_TYPE || type == RECO_GROUP_LAYOVER_VIEW_TYPE;
    }

    boolean isAirHelpType() {
        return type == AIRHELP_VIEW_TYPE || type == AIRHELP_LAYOVER_VIEW_TYPE;
    }

    /**
     * True only for the eight single-reco types. Reco groups and AirHelp rows are not recos here.
     */
    boolean isReco() {
        return type == TAXI_RECO_VIEW_TYPE ||
                type == TAXI_RECO_LAYOVER_VIEW_TYPE ||
                type == ACTIVITY_RECO_VIEW_TYPE ||
                type == ACTIVITY_RECO_LAYOVER_VIEW_TYPE ||
                type == LOUNGE_RECO_VIEW_TYPE ||
                type == LOUNGE_RECO_LAYOVER_VIEW_TYPE ||
                type == PARKING_RECO_VIEW_TYPE ||
                type == PARKING_RECO_LAYOVER_VIEW_TYPE;
    }

    @Type
    public static int viewType(Product segment) {
        // Parking and Activity products map to the plain STAY and MOVE rows. Only a Reco product
        // with reco type Parking or Activity gets the reco view types.
        switch (segment.getType()) {
            case Reco:
                // A product whose type is Reco must be a Reco instance, otherwise this cast throws
                // a ClassCastException.
                return viewTypeForReco((Reco) segment);
            case Air:
                return AIR_VIEW_TYPE;
            case Hotel:
            case SleepMisc:
                return ACCOMMODATION_VIEW_TYPE;
            case Car:
                return CAR_VIEW_TYPE;
            case Train:
                return TRAIN_VIEW_TYPE;
            case Parking:
            case Meeting:
            case Excursion:
            case ShowAndEvent:
            case Visa:
            case Insurance:
            case ServiceMisc:
                return STAY_VIEW_TYPE;
            case Layover:
                return LAYOVER_VIEW_TYPE;
            case Taxi:
            case Transfer:
            case Activity:
            case MoveMisc:
            case Cruise:
            case Urban:
                return MOVE_VIEW_TYPE;
        }

        // Reached for any product type not listed above. A null type throws a NullPointerException
        // at the switch before getting here.
        throw new UnknownProductViewTypeException(segment.getType());
    }

    int index() {
        // Uses the row's own product, or for a group the first inner item's product. An empty
        // group throws an IndexOutOfBoundsException, and an inner item without a product throws a
        // NullPointerException.
        return (product == null ? innerGroup.get(0).product : product).getIndex();
    }

    int itemId() {
        if (product != null) {
            // The int type is joined to the refId as text before hashing. For example, type 0 with
            // refId "R1" hashes "0R1", so the same segment shown as another type gets another id.
            return StringUtils.hashCode(type + product.getRefId());
        }

        // A group's id is built from its members' type-plus-refId strings, taken in innerGroup
        // order. Adding, removing or reordering members therefore produces a different id.
        String s = StringUtils.join(this::innerItemIterator);
        return StringUtils.hashCode(s);
    }

    /**
     * Returns a fresh iterator each time, so the method reference above can be walked more than
     * once.
     */
    private Iterator innerItemIterator() {
        return new InnerItemIterator();
    }

    void copyViewStateFrom(ViewItem oldViewItem) {
        // Rows whose ids differ keep their own flags, which start as false. This is how a row that
        // has changed loses its expanded state.
        if (oldViewItem.itemId() != itemId())
            return;

        isMoreDetailsSectionExpanded = oldViewItem.isMoreDetailsSectionExpanded;
        isPaxInfoSectionExpanded = oldViewItem.isPaxInfoSectionExpanded;
        isTripToolsSectionExpanded = oldViewItem.isTripToolsSectionExpanded;
    }

    /**
     * Keeps the innerGroup order and adds one entry per inner item, even when that item's product
     * is null.
     */
    List<Product> innerGroupToProducts() {
        List<Product> result = new ArrayList<>();

        for (ViewItem vi : innerGroup) {
            result.add(vi.product);
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    public <T extends Product> T product() {
        return (T) product;
    }

    private static final class UnknownProductViewTypeException extends RuntimeException {
        private UnknownProductViewTypeException(ProductType type) {
            super("Unsupported type provided for the products list: " + type);
        }
    }

    private static final class UnknownRecoViewTypeException extends RuntimeException {
        private UnknownRecoViewTypeException(RecoType type) {
            super("Unsupported reco type provided for the products list: " + type);
        }
    }

    @Type
    private static int viewTypeForReco(Reco reco) {
        // The layover flag picks which variant of each reco pair is returned.
        boolean isLayover = reco.isInLayover();

        switch (reco.getRecoType()) {
            case Taxi:
                return isLayover ? TAXI_RECO_LAYOVER_VIEW_TYPE : TAXI_RECO_VIEW_TYPE;
            case Activity:
                return isLayover ? ACTIVITY_RECO_LAYOVER_VIEW_TYPE : ACTIVITY_RECO_VIEW_TYPE;
            case Lounge:
                return isLayover ? LOUNGE_RECO_LAYOVER_VIEW_TYPE : LOUNGE_RECO_VIEW_TYPE;
            case Parking:
                return isLayover ? PARKING_RECO_LAYOVER_VIEW_TYPE : PARKING_RECO_VIEW_TYPE;
        }

        // Reached for any reco type other than the four listed. A null reco type throws a
        // NullPointerException at the switch first.
        throw new UnknownRecoViewTypeException(reco.getRecoType());
    }

    /**
     * Secondary means the layover variant of each reco, group and AirHelp row, plus the
     * LAYOVER_VIEW_TYPE row itself, which is seven types in all.
     */
    static boolean isSecondaryType(@Type int type) {
        return type == TAXI_RECO_LAYOVER_VIEW_TYPE ||
                type == ACTIVITY_RECO_LAYOVER_VIEW_TYPE ||
                type == LOUNGE_RECO_LAYOVER_VIEW_TYPE ||
                type == PARKING_RECO_LAYOVER_VIEW_TYPE ||
                type == LAYOVER_VIEW_TYPE ||
                type == RECO_GROUP_LAYOVER_VIEW_TYPE ||
                type == AIRHELP_LAYOVER_VIEW_TYPE;
    }

    /**
     * Declares no members or value list, so annotated ints are not limited to the constants above
     * by the compiler.
     */
    @interface Type {
    }

    private class InnerItemIterator implements Iterator<String> {

        /**
         * Takes the innerGroup list as it is when the iterator is created. Changing that list
         * during a join throws a ConcurrentModificationException.
         */
        final Iterator innerIterator = innerGroup.iterator();

        @Override
        public boolean hasNext() {
            return innerIterator.hasNext();
        }

        @Override
        public String next() {
            ViewItem item = (ViewItem) innerIterator.next();
            // Uses the same type-plus-refId text as a plain row's itemId, for example "7R2". An
            // inner item without a product throws a NullPointerException here.
            return item.type + item.product.getRefId();
        }

    }
}
