/*
 * Maps an accommodation segment onto a requery table. Each persisted property gets a static
 * attribute that describes its column: nullability, uniqueness, foreign key target, and cascade
 * and referential actions. Each attribute also carries two accessors, one for the backing field
 * and one for the field that holds that property's PropertyState. All attributes and the integer
 * key expressions are registered into the static $TYPE, and each instance builds its EntityProxy
 * from that type. Relations to locations, date-times, amounts, companies, rate types, agencies and
 * the owning trip are foreign-key columns. Travellers, amenities, images, logos, forecasts and
 * system references are inverse collections keyed from the other table. Java runs static
 * initializers top to bottom, so every attribute must stay declared above $TYPE, or addAttribute
 * would receive null.
 */
package com.gartevik.data.model;

import com.gartevik.network.model.common.ProductStatus;
import com.gartevik.network.model.common.ProductType;
import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.SetAttributeBuilder;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;
import java.util.List;
import java.util.Set;

/**
 * Requery entity for AbstractAccommodationSegmentEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class AccommodationSegmentEntity extends AbstractAccommodationSegmentEntity implements Persistable {
    /**
     * Raw integer view of the location foreign key column. It shares the column name "location"
     * with LOCATION below but has no Property accessor, so it cannot read a value from an entity.
     * It serves only in query conditions, for example comparing the stored key with a number
     * without loading the LocationEntity. It is registered on $TYPE with addExpression, not
     * addAttribute.
     */
    public static final QueryExpression<Integer> LOCATION_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("location", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(LocationEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        // The referenced key comes from a Supplier, so LocationEntity.ID is read only when requery
        // asks for it, not while this class initializes. Reading another entity class's static
        // field during static initialization can return null if the two classes refer to each
        // other and one is still initializing. The same deferral is used for every referenced and
        // mapped attribute in this class.
        @Override
        public Attribute get() {
            return LocationEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Object side of the location foreign key. The first Property pair moves the LocationEntity in
     * and out of the backing field. The second points requery at $location_state. With cascade
     * SAVE and DELETE, saving this segment also saves a new or changed location, and deleting the
     * segment deletes the referenced location row. Update CASCADE lets the database rewrite this
     * column if the location's key changes.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, LocationEntity> LOCATION =
    new AttributeBuilder<AccommodationSegmentEntity, LocationEntity>("location", LocationEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, LocationEntity>() {
        @Override
        public LocationEntity get(AccommodationSegmentEntity entity) {
            // Plain field read with no state check; the proxy does any checking before it calls
            // this accessor.
            return entity.location;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, LocationEntity value) {
            // Writes the field directly, so calling this accessor on its own leaves
            // $location_state unchanged. Application code uses setLocation, which goes through the
            // proxy and records the change.
            entity.location = value;
        }
    })
    .setPropertyName("location")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            // Each attribute has its own state field. If two attributes shared one, marking one as
            // modified would make the other look modified as well.
            return entity.$location_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$location_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(LocationEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LocationEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only integer view of the checkin key column. A condition on it, such as testing for
     * null, finds segments stored without a check-in time without joining the date-time table.
     */
    public static final QueryExpression<Integer> CHECKIN_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("checkin", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(DateTimeEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Check-in and check-out each point to their own DateTimeEntity row through separate columns.
     * With ONE_TO_ONE cardinality and cascade DELETE, deleting the segment deletes both referenced
     * date-time rows. If one DateTimeEntity instance were used for both, or by two segments, its
     * lifetime would be tied to whichever owner is deleted first.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, DateTimeEntity> CHECKIN =
    new AttributeBuilder<AccommodationSegmentEntity, DateTimeEntity>("checkin", DateTimeEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, DateTimeEntity>() {
        @Override
        public DateTimeEntity get(AccommodationSegmentEntity entity) {
            // Returns the field as stored, possibly null, since the column is nullable and this
            // accessor applies no default.
            return entity.checkin;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, DateTimeEntity value) {
            entity.checkin = value;
        }
    })
    .setPropertyName("checkin")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$checkin_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$checkin_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(DateTimeEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // Delete action NO_ACTION means that deleting a referenced date-time row directly,
            // while this segment still points at it, fails the foreign key check on databases that
            // enforce foreign keys. Deleting through the segment avoids this, because the cascade
            // removes the segment's own reference as part of the delete.
            return DateTimeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only integer view of the checkout key column. It has the same rules as CHECKIN_ID and
     * is also added to $TYPE as an expression.
     */
    public static final QueryExpression<Integer> CHECKOUT_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("checkout", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(DateTimeEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Object side of the checkout reference. It has the same nullable one-to-one shape and the
     * same cascade rules as CHECKIN. Nothing in this class checks that checkout comes after
     * checkin; both are stored as given.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, DateTimeEntity> CHECKOUT =
    new AttributeBuilder<AccommodationSegmentEntity, DateTimeEntity>("checkout", DateTimeEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, DateTimeEntity>() {
        @Override
        public DateTimeEntity get(AccommodationSegmentEntity entity) {
            return entity.checkout;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, DateTimeEntity value) {
            entity.checkout = value;
        }
    })
    .setPropertyName("checkout")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$checkout_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$checkout_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(DateTimeEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only integer key of the price-excluding-tax amount row. Conditions on it compare key
     * values, not monetary amounts.
     */
    public static final QueryExpression<Integer> PRICE_EXCLUDING_TAX_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("priceExcludingTax", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AmountEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AmountEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * One of four separate AmountEntity references, together with taxFees, totalPrice and deposit.
     * Each lives in its own row through its own column. Nothing here derives one amount from
     * another: setting a price of 100 and tax fees of 20 leaves totalPrice at whatever it held,
     * not 120.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, AmountEntity> PRICE_EXCLUDING_TAX =
    new AttributeBuilder<AccommodationSegmentEntity, AmountEntity>("priceExcludingTax", AmountEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, AmountEntity>() {
        @Override
        public AmountEntity get(AccommodationSegmentEntity entity) {
            // Returns the referenced AmountEntity object itself, not a copy made by this accessor.
            return entity.priceExcludingTax;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, AmountEntity value) {
            entity.priceExcludingTax = value;
        }
    })
    .setPropertyName("priceExcludingTax")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$priceExcludingTax_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$priceExcludingTax_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AmountEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AmountEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only integer key of the tax-fees amount row.
     */
    public static final QueryExpression<Integer> TAX_FEES_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("taxFees", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AmountEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AmountEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Tax-fees amount reference. Cascade DELETE removes its AmountEntity row together with the
     * segment, so an AmountEntity instance reused under another attribute or segment would be
     * removed along with it.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, AmountEntity> TAX_FEES =
    new AttributeBuilder<AccommodationSegmentEntity, AmountEntity>("taxFees", AmountEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, AmountEntity>() {
        @Override
        public AmountEntity get(AccommodationSegmentEntity entity) {
            return entity.taxFees;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, AmountEntity value) {
            entity.taxFees = value;
        }
    })
    .setPropertyName("taxFees")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$taxFees_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$taxFees_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AmountEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AmountEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only integer key of the total-price amount row.
     */
    public static final QueryExpression<Integer> TOTAL_PRICE_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("totalPrice", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AmountEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AmountEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Total-price amount reference with the same nullable one-to-one rules as the other amounts.
     * Leaving it null stores a null key rather than a zero amount.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, AmountEntity> TOTAL_PRICE =
    new AttributeBuilder<AccommodationSegmentEntity, AmountEntity>("totalPrice", AmountEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, AmountEntity>() {
        @Override
        public AmountEntity get(AccommodationSegmentEntity entity) {
            return entity.totalPrice;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, AmountEntity value) {
            entity.totalPrice = value;
        }
    })
    .setPropertyName("totalPrice")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$totalPrice_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$totalPrice_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AmountEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AmountEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only integer key of the deposit amount row.
     */
    public static final QueryExpression<Integer> DEPOSIT_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("deposit", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AmountEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AmountEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Deposit amount reference. Saving the segment cascades SAVE into the deposit AmountEntity, so
     * a new deposit object set here is inserted as part of that save.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, AmountEntity> DEPOSIT =
    new AttributeBuilder<AccommodationSegmentEntity, AmountEntity>("deposit", AmountEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, AmountEntity>() {
        @Override
        public AmountEntity get(AccommodationSegmentEntity entity) {
            return entity.deposit;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, AmountEntity value) {
            entity.deposit = value;
        }
    })
    .setPropertyName("deposit")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$deposit_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$deposit_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AmountEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AmountEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only integer key of the provider company row.
     */
    public static final QueryExpression<Integer> PROVIDER_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("provider", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(CompanyEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CompanyEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Provider reference to a CompanyEntity. It is ONE_TO_ONE with cascade DELETE, so deleting
     * this segment also deletes the company row it points to.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, CompanyEntity> PROVIDER =
    new AttributeBuilder<AccommodationSegmentEntity, CompanyEntity>("provider", CompanyEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, CompanyEntity>() {
        @Override
        public CompanyEntity get(AccommodationSegmentEntity entity) {
            return entity.provider;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, CompanyEntity value) {
            entity.provider = value;
        }
    })
    .setPropertyName("provider")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$provider_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$provider_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(CompanyEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CompanyEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only integer key of the rate-type row.
     */
    public static final QueryExpression<Integer> RATE_TYPE_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("rateType", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(RateTypeEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return RateTypeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Rate-type reference with the same nullable, cascading one-to-one shape as the other
     * references. A null value stores a null key.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, RateTypeEntity> RATE_TYPE =
    new AttributeBuilder<AccommodationSegmentEntity, RateTypeEntity>("rateType", RateTypeEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, RateTypeEntity>() {
        @Override
        public RateTypeEntity get(AccommodationSegmentEntity entity) {
            return entity.rateType;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, RateTypeEntity value) {
            entity.rateType = value;
        }
    })
    .setPropertyName("rateType")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$rateType_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$rateType_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(RateTypeEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return RateTypeEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Integer view of the owner key. Unlike the other key expressions, it uses delete action
     * SET_NULL and cascades only SAVE. It also names the trip's ACCOMMODATION_SEGMENTS collection
     * as its mapped attribute, because this column is the key that collection is built from.
     */
    public static final QueryExpression<Integer> OWNER_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("owner", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TripDetailsEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripDetailsEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // Links this key to the collection on the trip side, telling requery which inverse
            // relation the column belongs to.
            return TripDetailsEntity.ACCOMMODATION_SEGMENTS;
        }
    })
    .build();

    /**
     * MANY_TO_ONE link to the trip that lists this segment. Deleting a trip with three segments
     * sets the owner column of all three rows to null and keeps the segments. Deleting one segment
     * never deletes its trip, because only SAVE cascades. Saving a segment whose owner is new or
     * changed also saves that trip.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, TripDetailsEntity> OWNER =
    new AttributeBuilder<AccommodationSegmentEntity, TripDetailsEntity>("owner", TripDetailsEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, TripDetailsEntity>() {
        @Override
        public TripDetailsEntity get(AccommodationSegmentEntity entity) {
            return entity.owner;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, TripDetailsEntity value) {
            // Stores only this end of the relation; any update to the trip's collection goes
            // through requery, not through this accessor.
            entity.owner = value;
        }
    })
    .setPropertyName("owner")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$owner_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$owner_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TripDetailsEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripDetailsEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripDetailsEntity.ACCOMMODATION_SEGMENTS;
        }
    })
    .build();

    /**
     * Inverse one-to-many list of travellers. The key lives in each TravellerEntity's
     * ACCOMMODATION_SEGMENT column, so the attribute is read-only and has no column in this table.
     * Cascade SAVE and DELETE save the listed travellers with the segment and delete them with it.
     */
    public static final Attribute<AccommodationSegmentEntity, List<TravellerEntity>> TRAVELLERS =
    new ListAttributeBuilder<AccommodationSegmentEntity, List<TravellerEntity>, TravellerEntity>("travellers", List.class, TravellerEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, List<TravellerEntity>>() {
        @Override
        public List<TravellerEntity> get(AccommodationSegmentEntity entity) {
            return entity.travellers;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, List<TravellerEntity> value) {
            // Only requery installs the loaded collection through this accessor; the class offers
            // a getter for travellers but no public setter.
            entity.travellers = value;
        }
    })
    .setPropertyName("travellers")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$travellers_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$travellers_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TravellerEntity.ACCOMMODATION_SEGMENT;
        }
    })
    .build();

    /**
     * Inverse set of CodeValueEntity rows, keyed by each row's ACCOMMODATION_SEGMENT column. Being
     * read-only, it is filled from those rows, not written to this table. Deleting the segment
     * cascades to delete the amenity rows.
     */
    public static final Attribute<AccommodationSegmentEntity, Set<CodeValueEntity>> AMENITIES =
    new SetAttributeBuilder<AccommodationSegmentEntity, Set<CodeValueEntity>, CodeValueEntity>("amenities", Set.class, CodeValueEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, Set<CodeValueEntity>>() {
        @Override
        public Set<CodeValueEntity> get(AccommodationSegmentEntity entity) {
            return entity.amenities;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Set<CodeValueEntity> value) {
            entity.amenities = value;
        }
    })
    .setPropertyName("amenities")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$amenities_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$amenities_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CodeValueEntity.ACCOMMODATION_SEGMENT;
        }
    })
    .build();

    /**
     * Inverse set of ImageRefEntity rows whose ACCOMMODATION_SEGMENT_HOTEL_IMAGES key points here.
     * Cascade DELETE removes them with the segment.
     */
    public static final Attribute<AccommodationSegmentEntity, Set<ImageRefEntity>> HOTEL_IMAGES =
    new SetAttributeBuilder<AccommodationSegmentEntity, Set<ImageRefEntity>, ImageRefEntity>("hotelImages", Set.class, ImageRefEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, Set<ImageRefEntity>>() {
        @Override
        public Set<ImageRefEntity> get(AccommodationSegmentEntity entity) {
            return entity.hotelImages;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Set<ImageRefEntity> value) {
            entity.hotelImages = value;
        }
    })
    .setPropertyName("hotelImages")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$hotelImages_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$hotelImages_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return ImageRefEntity.ACCOMMODATION_SEGMENT_HOTEL_IMAGES;
        }
    })
    .build();

    /**
     * Same ImageRefEntity target as HOTEL_IMAGES but mapped through a different back reference,
     * ACCOMMODATION_SEGMENT_HOTEL_LOGOS. Whether an image row shows up among the images or the
     * logos depends on which of its two keys points to this segment.
     */
    public static final Attribute<AccommodationSegmentEntity, Set<ImageRefEntity>> HOTEL_LOGOS =
    new SetAttributeBuilder<AccommodationSegmentEntity, Set<ImageRefEntity>, ImageRefEntity>("hotelLogos", Set.class, ImageRefEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, Set<ImageRefEntity>>() {
        @Override
        public Set<ImageRefEntity> get(AccommodationSegmentEntity entity) {
            return entity.hotelLogos;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Set<ImageRefEntity> value) {
            entity.hotelLogos = value;
        }
    })
    .setPropertyName("hotelLogos")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$hotelLogos_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$hotelLogos_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return ImageRefEntity.ACCOMMODATION_SEGMENT_HOTEL_LOGOS;
        }
    })
    .build();

    /**
     * Boolean flag whose column default is "false". It is declared nullable at the column level
     * even though the getter returns a primitive boolean.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, Boolean> CREATED_VIA_MAIL_PARSER_FLOW =
    new AttributeBuilder<AccommodationSegmentEntity, Boolean>("createdViaMailParserFlow", boolean.class)
    .setProperty(new BooleanProperty<AccommodationSegmentEntity>() {
        @Override
        public Boolean get(AccommodationSegmentEntity entity) {
            return entity.createdViaMailParserFlow;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Boolean value) {
            // A null Boolean is ignored and the field keeps whatever it held. Unboxing null into a
            // primitive field would otherwise throw a NullPointerException, for example when a
            // NULL column value is read back.
            if(value != null) {
                entity.createdViaMailParserFlow = value;
            }
        }

        // Primitive read path that requery can use for boolean columns without boxing; it returns
        // the same field as get.
        @Override
        public boolean getBoolean(AccommodationSegmentEntity entity) {
            return entity.createdViaMailParserFlow;
        }

        @Override
        public void setBoolean(AccommodationSegmentEntity entity, boolean value) {
            entity.createdViaMailParserFlow = value;
        }
    })
    .setPropertyName("createdViaMailParserFlow")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$createdViaMailParserFlow_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$createdViaMailParserFlow_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setDefaultValue("false")
    .build();

    /**
     * Query-only integer key of the travel-agency row.
     */
    public static final QueryExpression<Integer> TRAVEL_AGENCY_ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("travelAgency", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TravelAgencyEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TravelAgencyEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Travel-agency reference with cascade SAVE and DELETE, so deleting the segment also deletes
     * the referenced agency row.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, TravelAgencyEntity> TRAVEL_AGENCY =
    new AttributeBuilder<AccommodationSegmentEntity, TravelAgencyEntity>("travelAgency", TravelAgencyEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, TravelAgencyEntity>() {
        @Override
        public TravelAgencyEntity get(AccommodationSegmentEntity entity) {
            return entity.travelAgency;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, TravelAgencyEntity value) {
            entity.travelAgency = value;
        }
    })
    .setPropertyName("travelAgency")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$travelAgency_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$travelAgency_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TravelAgencyEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TravelAgencyEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Inverse list of day forecasts, keyed by FlatDayWeatherForecastEntity's ACCOMMODATION_SEGMENT
     * column. Only SAVE cascades, so deleting the segment does not delete forecast rows through
     * requery. What happens to those rows is governed by the foreign key declared on the forecast
     * side.
     */
    public static final Attribute<AccommodationSegmentEntity, List<FlatDayWeatherForecastEntity>> LIST_WEATHER_FORECAST =
    new ListAttributeBuilder<AccommodationSegmentEntity, List<FlatDayWeatherForecastEntity>, FlatDayWeatherForecastEntity>("listWeatherForecast", List.class, FlatDayWeatherForecastEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, List<FlatDayWeatherForecastEntity>>() {
        @Override
        public List<FlatDayWeatherForecastEntity> get(AccommodationSegmentEntity entity) {
            return entity.listWeatherForecast;
        }

        @Override
        public void set(AccommodationSegmentEntity entity,
                List<FlatDayWeatherForecastEntity> value) {
            entity.listWeatherForecast = value;
        }
    })
    .setPropertyName("listWeatherForecast")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$listWeatherForecast_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$listWeatherForecast_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.ONE_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return FlatDayWeatherForecastEntity.ACCOMMODATION_SEGMENT;
        }
    })
    .build();

    /**
     * Inverse set of SystemReferenceEntity rows keyed back to this segment. Cascade SAVE and
     * DELETE tie their lifetime to the segment.
     */
    public static final Attribute<AccommodationSegmentEntity, Set<SystemReferenceEntity>> SYSTEM_REF_IDS =
    new SetAttributeBuilder<AccommodationSegmentEntity, Set<SystemReferenceEntity>, SystemReferenceEntity>("systemRefIds", Set.class, SystemReferenceEntity.class)
    .setProperty(new Property<AccommodationSegmentEntity, Set<SystemReferenceEntity>>() {
        @Override
        public Set<SystemReferenceEntity> get(AccommodationSegmentEntity entity) {
            return entity.systemRefIds;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Set<SystemReferenceEntity> value) {
            entity.systemRefIds = value;
        }
    })
    .setPropertyName("systemRefIds")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$systemRefIds_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$systemRefIds_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return SystemReferenceEntity.ACCOMMODATION_SEGMENT;
        }
    })
    .build();

    /**
     * List of strings stored in a single column of this row, unlike the inverse collections above.
     * The raw Class cast is needed because List.class has type Class<List>, not
     * Class<List<String>>.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, List<String>> SERVICE_REF_IDS =
    new AttributeBuilder<AccommodationSegmentEntity, List<String>>("serviceRefIds", (Class)List.class)
    .setProperty(new Property<AccommodationSegmentEntity, List<String>>() {
        @Override
        public List<String> get(AccommodationSegmentEntity entity) {
            return entity.serviceRefIds;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, List<String> value) {
            // The whole list is one column value, so replacing the list replaces everything that
            // is stored for it.
            entity.serviceRefIds = value;
        }
    })
    .setPropertyName("serviceRefIds")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$serviceRefIds_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$serviceRefIds_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setConverter(new com.gartevik.data.model.ListToStringConverter())
    .build();

    /**
     * Non-nullable boolean column. No default value is set here, unlike
     * CREATED_VIA_MAIL_PARSER_FLOW, so the value written on insert is whatever the field holds.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, Boolean> HAS_DYNAMIC_BRANDING =
    new AttributeBuilder<AccommodationSegmentEntity, Boolean>("hasDynamicBranding", boolean.class)
    .setProperty(new BooleanProperty<AccommodationSegmentEntity>() {
        @Override
        public Boolean get(AccommodationSegmentEntity entity) {
            return entity.hasDynamicBranding;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Boolean value) {
            // No null guard here: a null Boolean is unboxed straight into the field, which Java
            // answers with a NullPointerException. CREATED_VIA_MAIL_PARSER_FLOW and INDEX behave
            // differently and skip null.
            entity.hasDynamicBranding = value;
        }

        @Override
        public boolean getBoolean(AccommodationSegmentEntity entity) {
            return entity.hasDynamicBranding;
        }

        @Override
        public void setBoolean(AccommodationSegmentEntity entity, boolean value) {
            entity.hasDynamicBranding = value;
        }
    })
    .setPropertyName("hasDynamicBranding")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$hasDynamicBranding_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$hasDynamicBranding_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .build();

    /**
     * Non-nullable long column built as a NumericAttribute, so queries can compare it with
     * numbers. If the stored values are milliseconds, a less-than condition against the current
     * time minus 3,600,000 selects rows last updated more than one hour earlier.
     */
    public static final NumericAttribute<AccommodationSegmentEntity, Long> WEATHER_LAST_UPDATED_MILLIS_UTC =
    new AttributeBuilder<AccommodationSegmentEntity, Long>("weatherLastUpdatedMillisUtc", long.class)
    .setProperty(new LongProperty<AccommodationSegmentEntity>() {
        @Override
        public Long get(AccommodationSegmentEntity entity) {
            return entity.weatherLastUpdatedMillisUtc;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Long value) {
            // A null Long is unboxed directly into the field, so null input throws instead of
            // being skipped.
            entity.weatherLastUpdatedMillisUtc = value;
        }

        @Override
        public long getLong(AccommodationSegmentEntity entity) {
            // Primitive path used for long reads; it skips the boxing that get performs.
            return entity.weatherLastUpdatedMillisUtc;
        }

        @Override
        public void setLong(AccommodationSegmentEntity entity, long value) {
            entity.weatherLastUpdatedMillisUtc = value;
        }
    })
    .setPropertyName("weatherLastUpdatedMillisUtc")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$weatherLastUpdatedMillisUtc_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$weatherLastUpdatedMillisUtc_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Non-nullable boolean column without a configured default. Its accessors follow
     * HAS_DYNAMIC_BRANDING, including the direct unboxing of a Boolean in set.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, Boolean> MANUALLY_CREATED =
    new AttributeBuilder<AccommodationSegmentEntity, Boolean>("manuallyCreated", boolean.class)
    .setProperty(new BooleanProperty<AccommodationSegmentEntity>() {
        @Override
        public Boolean get(AccommodationSegmentEntity entity) {
            return entity.manuallyCreated;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Boolean value) {
            entity.manuallyCreated = value;
        }

        @Override
        public boolean getBoolean(AccommodationSegmentEntity entity) {
            return entity.manuallyCreated;
        }

        @Override
        public void setBoolean(AccommodationSegmentEntity entity, boolean value) {
            entity.manuallyCreated = value;
        }
    })
    .setPropertyName("manuallyCreated")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$manuallyCreated_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$manuallyCreated_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .build();

    /**
     * Primary key. It is marked generated and read-only, so the class offers getId but no setter;
     * requery places the stored key into the field through the set accessor below. Because it is
     * not unique-flagged here, uniqueness comes from its role as key.
     */
    public static final NumericAttribute<AccommodationSegmentEntity, Integer> ID =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("id", Integer.class)
    .setProperty(new Property<AccommodationSegmentEntity, Integer>() {
        @Override
        public Integer get(AccommodationSegmentEntity entity) {
            return entity.id;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Integer value) {
            // Requery's path for writing the key assigned on insert; application code has no
            // public route to this field.
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$id_state = value;
        }
    })
    .setKey(true)
    .setGenerated(true)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * The column is named "product_index" while the Java property name is "index". Queries and
     * schema use the column name, so renaming either side breaks the mapping to existing tables.
     */
    public static final NumericAttribute<AccommodationSegmentEntity, Integer> INDEX =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("product_index", int.class)
    .setProperty(new IntProperty<AccommodationSegmentEntity>() {
        @Override
        public Integer get(AccommodationSegmentEntity entity) {
            return entity.index;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Integer value) {
            // Null is ignored, so reading a NULL from this nullable column leaves the field at its
            // previous value instead of throwing while unboxing.
            if(value != null) {
                entity.index = value;
            }
        }

        @Override
        public int getInt(AccommodationSegmentEntity entity) {
            return entity.index;
        }

        @Override
        public void setInt(AccommodationSegmentEntity entity, int value) {
            // Primitive write path; getIndex and setIndex in this class use int, so a null can
            // reach the field only through set, which skips it.
            entity.index = value;
        }
    })
    .setPropertyName("index")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$index_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$index_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric();

    /**
     * ProductStatus enum column. No converter is attached here, so how its values are stored is
     * left to requery's default handling of enum types.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, ProductStatus> STATUS =
    new AttributeBuilder<AccommodationSegmentEntity, ProductStatus>("status", ProductStatus.class)
    .setProperty(new Property<AccommodationSegmentEntity, ProductStatus>() {
        @Override
        public ProductStatus get(AccommodationSegmentEntity entity) {
            return entity.status;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, ProductStatus value) {
            entity.status = value;
        }
    })
    .setPropertyName("status")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$status_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$status_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .build();

    /**
     * String attributes built with buildString support string conditions in queries in addition to
     * equality. Being non-unique, several segments may share the same refId.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> REF_ID =
    new AttributeBuilder<AccommodationSegmentEntity, String>("refId", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.refId;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.refId = value;
        }
    })
    .setPropertyName("refId")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$refId_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$refId_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable title text with no length or uniqueness rule set here.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> TITLE =
    new AttributeBuilder<AccommodationSegmentEntity, String>("title", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.title;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.title = value;
        }
    })
    .setPropertyName("title")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$title_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$title_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable free-text description stored as given.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> DESCRIPTION =
    new AttributeBuilder<AccommodationSegmentEntity, String>("description", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.description;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.description = value;
        }
    })
    .setPropertyName("description")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$description_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$description_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * ProductType enum column. Like STATUS, it has no converter of its own, so requery's default
     * enum handling applies.
     */
    public static final QueryAttribute<AccommodationSegmentEntity, ProductType> TYPE =
    new AttributeBuilder<AccommodationSegmentEntity, ProductType>("type", ProductType.class)
    .setProperty(new Property<AccommodationSegmentEntity, ProductType>() {
        @Override
        public ProductType get(AccommodationSegmentEntity entity) {
            return entity.type;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, ProductType value) {
            entity.type = value;
        }
    })
    .setPropertyName("type")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$type_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$type_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .build();

    /**
     * Additional services are kept as one string, not as a collection. Any structure inside the
     * text is not known to queries beyond string matching.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> ADDITIONAL_SERVICES =
    new AttributeBuilder<AccommodationSegmentEntity, String>("additionalServices", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.additionalServices;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.additionalServices = value;
        }
    })
    .setPropertyName("additionalServices")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$additionalServices_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$additionalServices_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable chain name; not unique, so many segments can carry the same value.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> CHAIN_NAME =
    new AttributeBuilder<AccommodationSegmentEntity, String>("chainName", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.chainName;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.chainName = value;
        }
    })
    .setPropertyName("chainName")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$chainName_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$chainName_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable name text; nothing here ties it to title or chainName.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> NAME =
    new AttributeBuilder<AccommodationSegmentEntity, String>("name", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.name;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.name = value;
        }
    })
    .setPropertyName("name")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$name_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$name_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * The adult count is stored as text. Comparisons in queries therefore order lexically: "10"
     * sorts before "9". Numeric filters need a number column or a conversion.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> NUMBER_OF_ADULTS =
    new AttributeBuilder<AccommodationSegmentEntity, String>("numberOfAdults", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.numberOfAdults;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.numberOfAdults = value;
        }
    })
    .setPropertyName("numberOfAdults")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$numberOfAdults_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$numberOfAdults_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Website address stored as plain text with no format check in this class.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> WEBSITE_URL =
    new AttributeBuilder<AccommodationSegmentEntity, String>("websiteUrl", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.websiteUrl;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.websiteUrl = value;
        }
    })
    .setPropertyName("websiteUrl")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$websiteUrl_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$websiteUrl_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Bed type code stored as nullable text and used as given.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> BED_TYPE_CODE =
    new AttributeBuilder<AccommodationSegmentEntity, String>("bedTypeCode", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.bedTypeCode;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.bedTypeCode = value;
        }
    })
    .setPropertyName("bedTypeCode")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$bedTypeCode_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$bedTypeCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Bed count stored as text, so it has the same lexical ordering as numberOfAdults, unlike
     * numberOfNights, which is an int.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> NUMBER_OF_BEDS =
    new AttributeBuilder<AccommodationSegmentEntity, String>("numberOfBeds", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.numberOfBeds;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.numberOfBeds = value;
        }
    })
    .setPropertyName("numberOfBeds")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$numberOfBeds_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$numberOfBeds_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Night count as a non-nullable int column built as a NumericAttribute. Numeric comparisons
     * are correct here: 10 orders after 9. Nothing here derives it from checkin and checkout.
     */
    public static final NumericAttribute<AccommodationSegmentEntity, Integer> NUMBER_OF_NIGHTS =
    new AttributeBuilder<AccommodationSegmentEntity, Integer>("numberOfNights", int.class)
    .setProperty(new IntProperty<AccommodationSegmentEntity>() {
        @Override
        public Integer get(AccommodationSegmentEntity entity) {
            return entity.numberOfNights;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, Integer value) {
            // A null Integer is unboxed directly and throws; only INDEX skips null among the int
            // properties.
            entity.numberOfNights = value;
        }

        @Override
        public int getInt(AccommodationSegmentEntity entity) {
            return entity.numberOfNights;
        }

        @Override
        public void setInt(AccommodationSegmentEntity entity, int value) {
            entity.numberOfNights = value;
        }
    })
    .setPropertyName("numberOfNights")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$numberOfNights_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$numberOfNights_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Phone number text; nullable, not unique, and not validated in this class.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> PHONE =
    new AttributeBuilder<AccommodationSegmentEntity, String>("phone", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.phone;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.phone = value;
        }
    })
    .setPropertyName("phone")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$phone_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$phone_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Reservation number text. Because it is not flagged unique, two segments may carry the same
     * number.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> RESERVATION_NUMBER =
    new AttributeBuilder<AccommodationSegmentEntity, String>("reservationNumber", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.reservationNumber;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.reservationNumber = value;
        }
    })
    .setPropertyName("reservationNumber")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$reservationNumber_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$reservationNumber_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Room type code stored as nullable text and used as given.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> ROOM_TYPE_CODE =
    new AttributeBuilder<AccommodationSegmentEntity, String>("roomTypeCode", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.roomTypeCode;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.roomTypeCode = value;
        }
    })
    .setPropertyName("roomTypeCode")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$roomTypeCode_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$roomTypeCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Child count stored as text, with the same lexical ordering caveat as numberOfAdults.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> NUMBER_OF_CHILDREN =
    new AttributeBuilder<AccommodationSegmentEntity, String>("numberOfChildren", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.numberOfChildren;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.numberOfChildren = value;
        }
    })
    .setPropertyName("numberOfChildren")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$numberOfChildren_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$numberOfChildren_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Cancellation policy kept as one free-text column.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> CANCELLATION_POLICY =
    new AttributeBuilder<AccommodationSegmentEntity, String>("cancellationPolicy", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.cancellationPolicy;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.cancellationPolicy = value;
        }
    })
    .setPropertyName("cancellationPolicy")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$cancellationPolicy_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$cancellationPolicy_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Ranking stored as text, so ordering by it is lexical: "5" sorts after "10".
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> RANKING =
    new AttributeBuilder<AccommodationSegmentEntity, String>("ranking", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.ranking;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.ranking = value;
        }
    })
    .setPropertyName("ranking")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$ranking_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$ranking_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Hotel code text; nullable and not unique.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> HOTEL_CODE =
    new AttributeBuilder<AccommodationSegmentEntity, String>("hotelCode", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.hotelCode;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.hotelCode = value;
        }
    })
    .setPropertyName("hotelCode")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$hotelCode_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$hotelCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Email text with no format check in this class.
     */
    public static final StringAttribute<AccommodationSegmentEntity, String> EMAIL =
    new AttributeBuilder<AccommodationSegmentEntity, String>("email", String.class)
    .setProperty(new Property<AccommodationSegmentEntity, String>() {
        @Override
        public String get(AccommodationSegmentEntity entity) {
            return entity.email;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, String value) {
            entity.email = value;
        }
    })
    .setPropertyName("email")
    .setPropertyState(new Property<AccommodationSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AccommodationSegmentEntity entity) {
            return entity.$email_state;
        }

        @Override
        public void set(AccommodationSegmentEntity entity, PropertyState value) {
            entity.$email_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Type descriptor shared by all instances. It names AbstractAccommodationSegmentEntity as base
     * type, marks entities cacheable and mutable, and supplies a factory and a proxy provider. The
     * attribute and expression lists decide which properties requery maps, so a new attribute
     * works only after it is added here. Every field passed in must already be initialized above
     * this line.
     */
    public static final Type<AccommodationSegmentEntity> $TYPE = new TypeBuilder<AccommodationSegmentEntity>(AccommodationSegmentEntity.class, "AccommodationSegmentEntity")
    .setBaseType(AbstractAccommodationSegmentEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<AccommodationSegmentEntity>() {
        @Override
        public AccommodationSegmentEntity get() {
            // Creates an empty instance for requery to fill from a row. That instance builds its
            // own proxy from $TYPE during construction.
            return new AccommodationSegmentEntity();
        }
    })
    .setProxyProvider(new Function<AccommodationSegmentEntity, EntityProxy<AccommodationSegmentEntity>>() {
        @Override
        public EntityProxy<AccommodationSegmentEntity> apply(AccommodationSegmentEntity entity) {
            // Hands requery the instance's own proxy, so the library and the getters and setters
            // work with the same state.
            return entity.$proxy;
        }
    })
    .addAttribute(LOCATION)
    .addAttribute(NUMBER_OF_NIGHTS)
    .addAttribute(WEATHER_LAST_UPDATED_MILLIS_UTC)
    .addAttribute(BED_TYPE_CODE)
    .addAttribute(CHECKIN)
    .addAttribute(CHECKOUT)
    .addAttribute(PHONE)
    .addAttribute(HOTEL_IMAGES)
    .addAttribute(DEPOSIT)
    .addAttribute(EMAIL)
    .addAttribute(TRAVELLERS)
    .addAttribute(RANKING)
    .addAttribute(ADDITIONAL_SERVICES)
    .addAttribute(RESERVATION_NUMBER)
    .addAttribute(OWNER)
    .addAttribute(STATUS)
    .addAttribute(DESCRIPTION)
    .addAttribute(TOTAL_PRICE)
    .addAttribute(AMENITIES)
    .addAttribute(TRAVEL_AGENCY)
    .addAttribute(ID)
    .addAttribute(INDEX)
    .addAttribute(PRICE_EXCLUDING_TAX)
    .addAttribute(TYPE)
    .addAttribute(NUMBER_OF_BEDS)
    .addAttribute(CANCELLATION_POLICY)
    .addAttribute(HAS_DYNAMIC_BRANDING)
    .addAttribute(NUMBER_OF_CHILDREN)
    .addAttribute(SERVICE_REF_IDS)
    .addAttribute(WEBSITE_URL)
    .addAttribute(CHAIN_NAME)
    .addAttribute(NAME)
    .addAttribute(MANUALLY_CREATED)
    .addAttribute(ROOM_TYPE_CODE)
    .addAttribute(LIST_WEATHER_FORECAST)
    .addAttribute(SYSTEM_REF_IDS)
    .addAttribute(CREATED_VIA_MAIL_PARSER_FLOW)
    .addAttribute(NUMBER_OF_ADULTS)
    .addAttribute(HOTEL_LOGOS)
    .addAttribute(PROVIDER)
    .addAttribute(HOTEL_CODE)
    .addAttribute(TITLE)
    .addAttribute(TAX_FEES)
    .addAttribute(RATE_TYPE)
    .addAttribute(REF_ID)
    .addExpression(DEPOSIT_ID)
    .addExpression(CHECKIN_ID)
    .addExpression(PRICE_EXCLUDING_TAX_ID)
    .addExpression(RATE_TYPE_ID)
    .addExpression(TAX_FEES_ID)
    .addExpression(TRAVEL_AGENCY_ID)
    .addExpression(LOCATION_ID)
    .addExpression(PROVIDER_ID)
    .addExpression(CHECKOUT_ID)
    .addExpression(TOTAL_PRICE_ID)
    .addExpression(OWNER_ID)
    .build();

    /**
     * Holds the load and change state of the location property. It is reached only through
     * LOCATION's state accessor, which the proxy uses.
     */
    private PropertyState $location_state;

    private PropertyState $checkin_state;

    private PropertyState $checkout_state;

    private PropertyState $priceExcludingTax_state;

    private PropertyState $taxFees_state;

    private PropertyState $totalPrice_state;

    private PropertyState $deposit_state;

    private PropertyState $provider_state;

    private PropertyState $rateType_state;

    /**
     * State slot for the owner relation, kept apart from the owner field so that requery can tell
     * an unloaded reference from one explicitly set to null.
     */
    private PropertyState $owner_state;

    /**
     * State slot for the inverse travellers list. It is written by requery when the list is
     * loaded, not through any public setter.
     */
    private PropertyState $travellers_state;

    private PropertyState $amenities_state;

    private PropertyState $hotelImages_state;

    private PropertyState $hotelLogos_state;

    /**
     * State for the boolean flag; it lets requery tell a loaded false from a value not yet
     * fetched, which the primitive field alone cannot.
     */
    private PropertyState $createdViaMailParserFlow_state;

    private PropertyState $travelAgency_state;

    private PropertyState $listWeatherForecast_state;

    private PropertyState $systemRefIds_state;

    /**
     * State slot for the converted service reference list.
     */
    private PropertyState $serviceRefIds_state;

    private PropertyState $hasDynamicBranding_state;

    private PropertyState $weatherLastUpdatedMillisUtc_state;

    private PropertyState $manuallyCreated_state;

    /**
     * State slot for the key, written by requery when the key is assigned or loaded.
     */
    private PropertyState $id_state;

    /**
     * State slot for the property mapped to the product_index column.
     */
    private PropertyState $index_state;

    private PropertyState $status_state;

    private PropertyState $refId_state;

    private PropertyState $title_state;

    private PropertyState $description_state;

    private PropertyState $type_state;

    private PropertyState $additionalServices_state;

    private PropertyState $chainName_state;

    private PropertyState $name_state;

    private PropertyState $numberOfAdults_state;

    private PropertyState $websiteUrl_state;

    private PropertyState $bedTypeCode_state;

    private PropertyState $numberOfBeds_state;

    private PropertyState $numberOfNights_state;

    private PropertyState $phone_state;

    private PropertyState $reservationNumber_state;

    private PropertyState $roomTypeCode_state;

    private PropertyState $numberOfChildren_state;

    private PropertyState $cancellationPolicy_state;

    private PropertyState $ranking_state;

    private PropertyState $hotelCode_state;

    private PropertyState $email_state;

    /**
     * Per-instance proxy built from the static $TYPE, which already exists once any instance is
     * created. Being final, it cannot be replaced after construction. Being transient, Java
     * serialization leaves it out.
     */
    private final transient EntityProxy<AccommodationSegmentEntity> $proxy = new EntityProxy<AccommodationSegmentEntity>(this, $TYPE);

    /**
     * Empty constructor; the $TYPE factory calls it, and the proxy field initializer runs before
     * its body.
     */
    public AccommodationSegmentEntity() {
    }

    /**
     * Reads through the proxy rather than the field, so requery can supply the loaded reference
     * before returning it.
     */
    public LocationEntity getLocation() {
        return $proxy.get(LOCATION);
    }

    /**
     * Goes through the proxy, so the change is recorded in $location_state; a later update then
     * includes this column.
     */
    public void setLocation(LocationEntity location) {
        $proxy.set(LOCATION, location);
    }

    public DateTimeEntity getCheckin() {
        return $proxy.get(CHECKIN);
    }

    public void setCheckin(DateTimeEntity checkin) {
        $proxy.set(CHECKIN, checkin);
    }

    public DateTimeEntity getCheckout() {
        return $proxy.get(CHECKOUT);
    }

    public void setCheckout(DateTimeEntity checkout) {
        $proxy.set(CHECKOUT, checkout);
    }

    public AmountEntity getPriceExcludingTax() {
        return $proxy.get(PRICE_EXCLUDING_TAX);
    }

    public void setPriceExcludingTax(AmountEntity priceExcludingTax) {
        $proxy.set(PRICE_EXCLUDING_TAX, priceExcludingTax);
    }

    public AmountEntity getTaxFees() {
        return $proxy.get(TAX_FEES);
    }

    public void setTaxFees(AmountEntity taxFees) {
        $proxy.set(TAX_FEES, taxFees);
    }

    public AmountEntity getTotalPrice() {
        return $proxy.get(TOTAL_PRICE);
    }

    public void setTotalPrice(AmountEntity totalPrice) {
        $proxy.set(TOTAL_PRICE, totalPrice);
    }

    public AmountEntity getDeposit() {
        return $proxy.get(DEPOSIT);
    }

    public void setDeposit(AmountEntity deposit) {
        $proxy.set(DEPOSIT, deposit);
    }

    public CompanyEntity getProvider() {
        return $proxy.get(PROVIDER);
    }

    public void setProvider(CompanyEntity provider) {
        $proxy.set(PROVIDER, provider);
    }

    public RateTypeEntity getRateType() {
        return $proxy.get(RATE_TYPE);
    }

    public void setRateType(RateTypeEntity rateType) {
        $proxy.set(RATE_TYPE, rateType);
    }

    /**
     * Returns the owning trip; this is null after that trip's deletion, because the key uses
     * SET_NULL.
     */
    public TripDetailsEntity getOwner() {
        return $proxy.get(OWNER);
    }

    /**
     * Setting the owner changes only this segment's key; saving the segment cascades SAVE into the
     * trip.
     */
    public void setOwner(TripDetailsEntity owner) {
        $proxy.set(OWNER, owner);
    }

    /**
     * Returns the inverse traveller list. No setter exists, because the attribute is read-only and
     * keyed from the traveller side.
     */
    public List<TravellerEntity> getTravellers() {
        return $proxy.get(TRAVELLERS);
    }

    public Set<CodeValueEntity> getAmenities() {
        return $proxy.get(AMENITIES);
    }

    public Set<ImageRefEntity> getHotelImages() {
        return $proxy.get(HOTEL_IMAGES);
    }

    public Set<ImageRefEntity> getHotelLogos() {
        return $proxy.get(HOTEL_LOGOS);
    }

    /**
     * The proxy returns a Boolean, which is unboxed for the primitive result.
     */
    public boolean isCreatedViaMailParserFlow() {
        return $proxy.get(CREATED_VIA_MAIL_PARSER_FLOW);
    }

    public void setCreatedViaMailParserFlow(boolean createdViaMailParserFlow) {
        $proxy.set(CREATED_VIA_MAIL_PARSER_FLOW, createdViaMailParserFlow);
    }

    public TravelAgencyEntity getTravelAgency() {
        return $proxy.get(TRAVEL_AGENCY);
    }

    public void setTravelAgency(TravelAgencyEntity travelAgency) {
        $proxy.set(TRAVEL_AGENCY, travelAgency);
    }

    /**
     * Returns the forecast list; only SAVE cascades from the segment to these rows.
     */
    public List<FlatDayWeatherForecastEntity> getListWeatherForecast() {
        return $proxy.get(LIST_WEATHER_FORECAST);
    }

    public Set<SystemReferenceEntity> getSystemRefIds() {
        return $proxy.get(SYSTEM_REF_IDS);
    }

    public List<String> getServiceRefIds() {
        return $proxy.get(SERVICE_REF_IDS);
    }

    /**
     * The annotation covers the generic cast that is passed to the proxy.
     */
    @SuppressWarnings("unchecked")
    public void setServiceRefIds(List<String> serviceRefIds) {
        $proxy.set(SERVICE_REF_IDS, (List<String>)serviceRefIds);
    }

    public boolean isHasDynamicBranding() {
        return $proxy.get(HAS_DYNAMIC_BRANDING);
    }

    public void setHasDynamicBranding(boolean hasDynamicBranding) {
        $proxy.set(HAS_DYNAMIC_BRANDING, hasDynamicBranding);
    }

    /**
     * The Long from the proxy is unboxed into the long result.
     */
    public long getWeatherLastUpdatedMillisUtc() {
        return $proxy.get(WEATHER_LAST_UPDATED_MILLIS_UTC);
    }

    public void setWeatherLastUpdatedMillisUtc(long weatherLastUpdatedMillisUtc) {
        $proxy.set(WEATHER_LAST_UPDATED_MILLIS_UTC, weatherLastUpdatedMillisUtc);
    }

    public boolean isManuallyCreated() {
        return $proxy.get(MANUALLY_CREATED);
    }

    public void setManuallyCreated(boolean manuallyCreated) {
        $proxy.set(MANUALLY_CREATED, manuallyCreated);
    }

    /**
     * Returns the boxed key. It is the only getter here without a matching setter among the scalar
     * properties.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * The boxed Integer from the proxy is unboxed into the int result.
     */
    public int getIndex() {
        return $proxy.get(INDEX);
    }

    /**
     * The int is boxed for the proxy, so null cannot arrive through this path.
     */
    public void setIndex(int index) {
        $proxy.set(INDEX, index);
    }

    public ProductStatus getStatus() {
        return $proxy.get(STATUS);
    }

    public void setStatus(ProductStatus status) {
        $proxy.set(STATUS, status);
    }

    public String getRefId() {
        return $proxy.get(REF_ID);
    }

    public void setRefId(String refId) {
        $proxy.set(REF_ID, refId);
    }

    public String getTitle() {
        return $proxy.get(TITLE);
    }

    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    public String getDescription() {
        return $proxy.get(DESCRIPTION);
    }

    public void setDescription(String description) {
        $proxy.set(DESCRIPTION, description);
    }

    public ProductType getType() {
        return $proxy.get(TYPE);
    }

    public void setType(ProductType type) {
        $proxy.set(TYPE, type);
    }

    public String getAdditionalServices() {
        return $proxy.get(ADDITIONAL_SERVICES);
    }

    public void setAdditionalServices(String additionalServices) {
        $proxy.set(ADDITIONAL_SERVICES, additionalServices);
    }

    public String getChainName() {
        return $proxy.get(CHAIN_NAME);
    }

    public void setChainName(String chainName) {
        $proxy.set(CHAIN_NAME, chainName);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    /**
     * Returns the stored text as is; callers that need a number must parse it themselves.
     */
    public String getNumberOfAdults() {
        return $proxy.get(NUMBER_OF_ADULTS);
    }

    public void setNumberOfAdults(String numberOfAdults) {
        $proxy.set(NUMBER_OF_ADULTS, numberOfAdults);
    }

    public String getWebsiteUrl() {
        return $proxy.get(WEBSITE_URL);
    }

    public void setWebsiteUrl(String websiteUrl) {
        $proxy.set(WEBSITE_URL, websiteUrl);
    }

    public String getBedTypeCode() {
        return $proxy.get(BED_TYPE_CODE);
    }

    public void setBedTypeCode(String bedTypeCode) {
        $proxy.set(BED_TYPE_CODE, bedTypeCode);
    }

    public String getNumberOfBeds() {
        return $proxy.get(NUMBER_OF_BEDS);
    }

    public void setNumberOfBeds(String numberOfBeds) {
        $proxy.set(NUMBER_OF_BEDS, numberOfBeds);
    }

    /**
     * Returns the non-nullable night count, unboxed from the proxy's Integer.
     */
    public int getNumberOfNights() {
        return $proxy.get(NUMBER_OF_NIGHTS);
    }

    public void setNumberOfNights(int numberOfNights) {
        $proxy.set(NUMBER_OF_NIGHTS, numberOfNights);
    }

    public String getPhone() {
        return $proxy.get(PHONE);
    }

    public void setPhone(String phone) {
        $proxy.set(PHONE, phone);
    }

    public String getReservationNumber() {
        return $proxy.get(RESERVATION_NUMBER);
    }

    public void setReservationNumber(String reservationNumber) {
        $proxy.set(RESERVATION_NUMBER, reservationNumber);
    }

    public String getRoomTypeCode() {
        return $proxy.get(ROOM_TYPE_CODE);
    }

    public void setRoomTypeCode(String roomTypeCode) {
        $proxy.set(ROOM_TYPE_CODE, roomTypeCode);
    }

    public String getNumberOfChildren() {
        return $proxy.get(NUMBER_OF_CHILDREN);
    }

    public void setNumberOfChildren(String numberOfChildren) {
        $proxy.set(NUMBER_OF_CHILDREN, numberOfChildren);
    }

    public String getCancellationPolicy() {
        return $proxy.get(CANCELLATION_POLICY);
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        $proxy.set(CANCELLATION_POLICY, cancellationPolicy);
    }

    public String getRanking() {
        return $proxy.get(RANKING);
    }

    public void setRanking(String ranking) {
        $proxy.set(RANKING, ranking);
    }

    public String getHotelCode() {
        return $proxy.get(HOTEL_CODE);
    }

    public void setHotelCode(String hotelCode) {
        $proxy.set(HOTEL_CODE, hotelCode);
    }

    public String getEmail() {
        return $proxy.get(EMAIL);
    }

    public void setEmail(String email) {
        $proxy.set(EMAIL, email);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null and for other types, so those return false. Otherwise
        // equality is whatever the two proxies' equals decides.
        return obj instanceof AccommodationSegmentEntity && ((AccommodationSegmentEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy, as equals does, so two objects that are equal give the same
        // hash.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Text comes from the proxy, not from the fields directly.
        return $proxy.toString();
    }
}
