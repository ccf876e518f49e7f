/*
 * Maps a car rental segment onto database columns and relations through the requery library. The
 * static block builds one attribute descriptor per persisted value, plus an Integer expression for
 * each foreign-key column, and then builds $TYPE, which lists all of them. Each instance owns an
 * EntityProxy created from $TYPE, and every public getter and setter goes through that proxy. The
 * proxy reads and writes the fields inherited from AbstractCarSegmentEntity, and their matching
 * PropertyState fields, only through the Property accessors registered on each attribute. Because
 * the proxy field needs $TYPE, instances are only usable once the static block has finished.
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
 * Implements Persistable so requery can store, load and query this type through the metadata in
 * $TYPE. Instances are created either directly or through the factory registered on $TYPE. In both
 * cases the $proxy field initializer binds the new object to the shared type description.
 */
public class CarSegmentEntity extends AbstractCarSegmentEntity implements Persistable {
    /**
     * Each relation to another entity is described twice. The _ID expression names the raw Integer
     * foreign-key column, so queries can filter on the key without joining. The QueryAttribute of
     * the same name describes the related object itself, with its accessors and cascade rules.
     * Both are registered on $TYPE at the end of the static block.
     */
    public static final QueryExpression<Integer> PICKUP_DATE_TIME_ID;
    public static final QueryAttribute<CarSegmentEntity, DateTimeEntity> PICKUP_DATE_TIME;

    public static final QueryExpression<Integer> DROPOFF_DATE_TIME_ID;
    public static final QueryAttribute<CarSegmentEntity, DateTimeEntity> DROPOFF_DATE_TIME;

    public static final QueryExpression<Integer> PICKUP_LOCATION_ID;
    public static final QueryAttribute<CarSegmentEntity, LocationEntity> PICKUP_LOCATION;

    public static final QueryExpression<Integer> DROPOFF_LOCATION_ID;
    public static final QueryAttribute<CarSegmentEntity, LocationEntity> DROPOFF_LOCATION;

    public static final QueryExpression<Integer> COMPANY_ID;
    public static final QueryAttribute<CarSegmentEntity, CompanyEntity> COMPANY;

    public static final QueryExpression<Integer> PRICE_ID;
    public static final QueryAttribute<CarSegmentEntity, AmountEntity> PRICE;

    public static final QueryExpression<Integer> OWNER_ID;
    public static final QueryAttribute<CarSegmentEntity, TripDetailsEntity> OWNER;
    /**
     * This list of travellers has no _ID expression here. Its attribute is read-only and is mapped
     * by TravellerEntity.CAR_SEGMENT, so the link column belongs to the traveller side.
     */
    public static final Attribute<CarSegmentEntity, List<TravellerEntity>> TRAVELLERS;

    public static final QueryExpression<Integer> TRAVEL_AGENCY_ID;
    public static final QueryAttribute<CarSegmentEntity, TravelAgencyEntity> TRAVEL_AGENCY;

    /**
     * These two collections are also mapped from the child side, through
     * FlatDayWeatherForecastEntity.CAR_SEGMENT and SystemReferenceEntity.CAR_SEGMENT. Their
     * cascade rules differ: forecasts cascade only on save, while system references cascade on
     * both save and delete.
     */
    public static final Attribute<CarSegmentEntity, List<FlatDayWeatherForecastEntity>> LIST_WEATHER_FORECAST;
    public static final Attribute<CarSegmentEntity, Set<SystemReferenceEntity>> SYSTEM_REF_IDS;

    /**
     * A list of strings that ListToStringConverter stores in a single column, rather than a
     * separate table of rows.
     */
    public static final QueryAttribute<CarSegmentEntity, List<String>> SERVICE_REF_IDS;
    /**
     * Stored with a column default of "false". Its property setter ignores a null value, so the
     * field keeps whatever it held before.
     */
    public static final QueryAttribute<CarSegmentEntity, Boolean> CREATED_VIA_MAIL_PARSER_FLOW;
    public static final QueryAttribute<CarSegmentEntity, Boolean> MANUALLY_CREATED;

    /**
     * Built with buildNumeric, so queries can use numeric comparisons and ordering on it. The
     * column is declared non-nullable.
     */
    public static final NumericAttribute<CarSegmentEntity, Long> WEATHER_LAST_UPDATED_MILLIS_UTC;
    public static final QueryAttribute<CarSegmentEntity, Boolean> HAS_DYNAMIC_BRANDING;
    /**
     * The primary key. It is marked generated and read-only, so the class offers no setter, and
     * the value arrives from the database after an insert.
     */
    public static final NumericAttribute<CarSegmentEntity, Integer> ID;
    /**
     * The column is named "product_index", while the property name used by the proxy is "index".
     * SQL and Java code therefore refer to it by different names.
     */
    public static final NumericAttribute<CarSegmentEntity, Integer> INDEX;
    public static final StringAttribute<CarSegmentEntity, String> TITLE;
    public static final StringAttribute<CarSegmentEntity, String> REF_ID;
    public static final StringAttribute<CarSegmentEntity, String> DESCRIPTION;
    public static final QueryAttribute<CarSegmentEntity, ProductType> TYPE;
    public static final QueryAttribute<CarSegmentEntity, ProductStatus> STATUS;
    public static final StringAttribute<CarSegmentEntity, String> PICKUP_PHONE;
    public static final StringAttribute<CarSegmentEntity, String> CAR_DESCRIPTION;
    public static final StringAttribute<CarSegmentEntity, String> CATEGORY_CODE;
    public static final StringAttribute<CarSegmentEntity, String> CATEGORY_DESCRIPTION;
    public static final StringAttribute<CarSegmentEntity, String> RATE_CODE;
    public static final StringAttribute<CarSegmentEntity, String> CONFIRMATION_NUMBER;
    public static final StringAttribute<CarSegmentEntity, String> DROPOFF_PHONE;
    /**
     * The type description that ties every attribute and expression above to this class. It is
     * assigned last in the static block, because building it needs all the other constants to be
     * set first.
     */
    public static final Type<CarSegmentEntity> $TYPE;

    /**
     * One PropertyState per persisted attribute. The proxy reads and writes these only through the
     * setPropertyState accessors registered in the static block, and uses them to track each
     * attribute's load and change state separately from its value.
     */
    private PropertyState $carDescription_state;
    private PropertyState $categoryCode_state;
    private PropertyState $categoryDescription_state;
    private PropertyState $company_state;
    private PropertyState $confirmationNumber_state;
    private PropertyState $createdViaMailParserFlow_state;
    private PropertyState $description_state;
    private PropertyState $dropoffDateTime_state;
    private PropertyState $dropoffLocation_state;
    private PropertyState $dropoffPhone_state;
    private PropertyState $hasDynamicBranding_state;
    private PropertyState $id_state;
    private PropertyState $index_state;
    private PropertyState $listWeatherForecast_state;
    private PropertyState $manuallyCreated_state;
    private PropertyState $owner_state;
    private PropertyState $pickupDateTime_state;
    private PropertyState $pickupLocation_state;
    private PropertyState $pickupPhone_state;
    private PropertyState $price_state;
    private PropertyState $rateCode_state;
    private PropertyState $refId_state;
    private PropertyState $serviceRefIds_state;
    private PropertyState $status_state;
    private PropertyState $systemRefIds_state;
    private PropertyState $title_state;
    private PropertyState $travelAgency_state;
    private PropertyState $travellers_state;
    private PropertyState $type_state;
    private PropertyState $weatherLastUpdatedMillisUtc_state;

    /**
     * Transient, so Java serialization leaves it out. It is built from $TYPE when the instance is
     * constructed, which happens after the static block has assigned $TYPE. Every accessor, and
     * equals, hashCode and toString, depends on this one proxy.
     */
    private final transient EntityProxy<CarSegmentEntity> $proxy = new EntityProxy(this, $TYPE);

    /**
     * Reads go through the proxy rather than the inherited field, so the proxy can apply its state
     * handling for PICKUP_DATE_TIME first. The value itself comes from the field, through the
     * attribute's Property accessor.
     */
    public DateTimeEntity getPickupDateTime() {
        return (DateTimeEntity)this.$proxy.get(PICKUP_DATE_TIME);
    }

    /**
     * Writing through the proxy lets the change be recorded against this attribute's
     * PropertyState, so a later save knows that the pickup date-time reference has changed.
     */
    public void setPickupDateTime(DateTimeEntity value) {
        this.$proxy.set(PICKUP_DATE_TIME, value);
    }

    public DateTimeEntity getDropoffDateTime() {
        return (DateTimeEntity)this.$proxy.get(DROPOFF_DATE_TIME);
    }

    public void setDropoffDateTime(DateTimeEntity value) {
        this.$proxy.set(DROPOFF_DATE_TIME, value);
    }

    /**
     * The related LocationEntity is saved and deleted together with this segment, following the
     * SAVE and DELETE cascade set on PICKUP_LOCATION.
     */
    public LocationEntity getPickupLocation() {
        return (LocationEntity)this.$proxy.get(PICKUP_LOCATION);
    }

    public void setPickupLocation(LocationEntity value) {
        this.$proxy.set(PICKUP_LOCATION, value);
    }

    public LocationEntity getDropoffLocation() {
        return (LocationEntity)this.$proxy.get(DROPOFF_LOCATION);
    }

    public void setDropoffLocation(LocationEntity value) {
        this.$proxy.set(DROPOFF_LOCATION, value);
    }

    /**
     * Company and price follow the same one-to-one pattern as the locations. The foreign-key
     * column lives on this entity, and both save and delete cascade to the related row.
     */
    public CompanyEntity getCompany() {
        return (CompanyEntity)this.$proxy.get(COMPANY);
    }

    public void setCompany(CompanyEntity value) {
        this.$proxy.set(COMPANY, value);
    }

    public AmountEntity getPrice() {
        return (AmountEntity)this.$proxy.get(PRICE);
    }

    public void setPrice(AmountEntity value) {
        this.$proxy.set(PRICE, value);
    }

    /**
     * The owning trip record. Unlike the one-to-one links, a save cascades to it but a delete of
     * this segment does not. If the owner row is deleted, the database sets this segment's owner
     * column to null.
     */
    public TripDetailsEntity getOwner() {
        return (TripDetailsEntity)this.$proxy.get(OWNER);
    }

    /**
     * Setting the owner changes this side of the many-to-one link. TripDetailsEntity.CAR_SEGMENTS
     * is registered as the mapped inverse collection of the relation.
     */
    public void setOwner(TripDetailsEntity value) {
        this.$proxy.set(OWNER, value);
    }

    /**
     * There is no setter because the attribute is read-only. Callers change the returned list
     * itself, and its contents are saved and deleted with the segment according to the TRAVELLERS
     * cascade rules.
     */
    public List<TravellerEntity> getTravellers() {
        return (List)this.$proxy.get(TRAVELLERS);
    }

    public TravelAgencyEntity getTravelAgency() {
        return (TravelAgencyEntity)this.$proxy.get(TRAVEL_AGENCY);
    }

    public void setTravelAgency(TravelAgencyEntity value) {
        this.$proxy.set(TRAVEL_AGENCY, value);
    }

    /**
     * Read-only list mapped from the forecast side. Only saving cascades, so deleting a segment
     * does not delete its forecasts through this attribute.
     */
    public List<FlatDayWeatherForecastEntity> getListWeatherForecast() {
        return (List)this.$proxy.get(LIST_WEATHER_FORECAST);
    }

    /**
     * Exposed as a Set rather than a List, so duplicate references are governed by
     * SystemReferenceEntity's own equality. The set is read-only, with both save and delete
     * cascading.
     */
    public Set<SystemReferenceEntity> getSystemRefIds() {
        return (Set)this.$proxy.get(SYSTEM_REF_IDS);
    }

    /**
     * The list is rebuilt from a single column by ListToStringConverter when loaded, and joined
     * back into that column when saved.
     */
    public List<String> getServiceRefIds() {
        return (List)this.$proxy.get(SERVICE_REF_IDS);
    }

    public void setServiceRefIds(List<String> value) {
        this.$proxy.set(SERVICE_REF_IDS, value);
    }

    /**
     * The proxy returns a Boolean that is unboxed into the primitive return value.
     */
    public boolean isCreatedViaMailParserFlow() {
        return this.$proxy.<Boolean>get(CREATED_VIA_MAIL_PARSER_FLOW);
    }

    public void setCreatedViaMailParserFlow(boolean value) {
        this.$proxy.set(CREATED_VIA_MAIL_PARSER_FLOW, value);
    }

    public boolean isManuallyCreated() {
        return this.$proxy.<Boolean>get(MANUALLY_CREATED);
    }

    public void setManuallyCreated(boolean value) {
        this.$proxy.set(MANUALLY_CREATED, value);
    }

    /**
     * The proxy returns a boxed Long, which is cast and then unboxed. For example, a stored value
     * of 1000 comes back as the primitive 1000L.
     */
    public long getWeatherLastUpdatedMillisUtc() {
        return (Long)this.$proxy.get(WEATHER_LAST_UPDATED_MILLIS_UTC);
    }

    public void setWeatherLastUpdatedMillisUtc(long value) {
        this.$proxy.set(WEATHER_LAST_UPDATED_MILLIS_UTC, value);
    }

    public boolean isHasDynamicBranding() {
        return this.$proxy.<Boolean>get(HAS_DYNAMIC_BRANDING);
    }

    public void setHasDynamicBranding(boolean value) {
        this.$proxy.set(HAS_DYNAMIC_BRANDING, value);
    }

    /**
     * Returns the boxed Integer, so an entity that has not been inserted yet can report a null key
     * instead of zero.
     */
    public Integer getId() {
        return (Integer)this.$proxy.get(ID);
    }

    /**
     * Unboxes the Integer held for the product_index column into an int.
     */
    public int getIndex() {
        return (Integer)this.$proxy.get(INDEX);
    }

    public void setIndex(int value) {
        this.$proxy.set(INDEX, value);
    }

    public String getTitle() {
        return (String)this.$proxy.get(TITLE);
    }

    public void setTitle(String value) {
        this.$proxy.set(TITLE, value);
    }

    public String getRefId() {
        return (String)this.$proxy.get(REF_ID);
    }

    public void setRefId(String value) {
        this.$proxy.set(REF_ID, value);
    }

    public String getDescription() {
        return (String)this.$proxy.get(DESCRIPTION);
    }

    public void setDescription(String value) {
        this.$proxy.set(DESCRIPTION, value);
    }

    public ProductType getType() {
        return (ProductType)this.$proxy.get(TYPE);
    }

    public void setType(ProductType value) {
        this.$proxy.set(TYPE, value);
    }

    public ProductStatus getStatus() {
        return (ProductStatus)this.$proxy.get(STATUS);
    }

    public void setStatus(ProductStatus value) {
        this.$proxy.set(STATUS, value);
    }

    public String getPickupPhone() {
        return (String)this.$proxy.get(PICKUP_PHONE);
    }

    public void setPickupPhone(String value) {
        this.$proxy.set(PICKUP_PHONE, value);
    }

    public String getCarDescription() {
        return (String)this.$proxy.get(CAR_DESCRIPTION);
    }

    public void setCarDescription(String value) {
        this.$proxy.set(CAR_DESCRIPTION, value);
    }

    public String getCategoryCode() {
        return (String)this.$proxy.get(CATEGORY_CODE);
    }

    public void setCategoryCode(String value) {
        this.$proxy.set(CATEGORY_CODE, value);
    }

    public String getCategoryDescription() {
        return (String)this.$proxy.get(CATEGORY_DESCRIPTION);
    }

    public void setCategoryDescription(String value) {
        this.$proxy.set(CATEGORY_DESCRIPTION, value);
    }

    public String getRateCode() {
        return (String)this.$proxy.get(RATE_CODE);
    }

    public void setRateCode(String value) {
        this.$proxy.set(RATE_CODE, value);
    }

    public String getConfirmationNumber() {
        return (String)this.$proxy.get(CONFIRMATION_NUMBER);
    }

    public void setConfirmationNumber(String value) {
        this.$proxy.set(CONFIRMATION_NUMBER, value);
    }

    public String getDropoffPhone() {
        return (String)this.$proxy.get(DROPOFF_PHONE);
    }

    public void setDropoffPhone(String value) {
        this.$proxy.set(DROPOFF_PHONE, value);
    }

    /**
     * Equality and hashing are handed to the proxies, so two entities compare as their proxies do
     * rather than by reference. A null or a non-CarSegmentEntity argument fails the instanceof
     * test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CarSegmentEntity && ((CarSegmentEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    @Override
    public String toString() {
        return this.$proxy.toString();
    }

    static {
        // The raw foreign-key column for the pickup date-time. The referenced attribute is
        // supplied lazily through a Supplier, so DateTimeEntity.ID is only read when requery asks
        // for it, not while this class is still initializing. Updates to the referenced key
        // cascade, and deletes take no referential action.
        PICKUP_DATE_TIME_ID = new AttributeBuilder("pickupDateTime", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Deferring the lookup avoids reading another entity's static field during this
            // class's static initialization.
            @Override
            public Attribute get() {
                return DateTimeEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).build();
        // The full object attribute for the pickup date-time. The Property accessors read and
        // assign the inherited field directly, without going back through the proxy, and the
        // second Property does the same for its PropertyState. Cardinality is ONE_TO_ONE, and the
        // SAVE and DELETE cascade means the referenced date-time row is written and removed
        // together with the segment.
        PICKUP_DATE_TIME = new AttributeBuilder("pickupDateTime", DateTimeEntity.class).setProperty(new Property<CarSegmentEntity, DateTimeEntity>() {
            @Override
            public DateTimeEntity get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.pickupDateTime;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, DateTimeEntity value) {
                carSegmentEntity.pickupDateTime = value;
            }
        }).setPropertyName("pickupDateTime").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$pickupDateTime_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$pickupDateTime_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return DateTimeEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).setCardinality(Cardinality.ONE_TO_ONE).build();
        // Dropoff date-time column, configured the same way as the pickup column: nullable, not
        // unique, cascading key updates, and no action on delete.
        DROPOFF_DATE_TIME_ID = new AttributeBuilder("dropoffDateTime", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return DateTimeEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).build();
        // Object attribute for the dropoff date-time. Its field and state accessors and its
        // one-to-one settings mirror those of PICKUP_DATE_TIME.
        DROPOFF_DATE_TIME = new AttributeBuilder("dropoffDateTime", DateTimeEntity.class).setProperty(new Property<CarSegmentEntity, DateTimeEntity>() {
            @Override
            public DateTimeEntity get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.dropoffDateTime;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, DateTimeEntity value) {
                carSegmentEntity.dropoffDateTime = value;
            }
        }).setPropertyName("dropoffDateTime").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$dropoffDateTime_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$dropoffDateTime_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return DateTimeEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).setCardinality(Cardinality.ONE_TO_ONE).build();
        // Foreign-key column for the pickup location, pointing at LocationEntity.ID, which is
        // resolved lazily through the Supplier.
        PICKUP_LOCATION_ID = new AttributeBuilder("pickupLocation", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(LocationEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return LocationEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).build();
        // Pickup location relation. The one-to-one cardinality and the save and delete cascade
        // mean the location row is treated as part of this segment.
        PICKUP_LOCATION = new AttributeBuilder("pickupLocation", LocationEntity.class).setProperty(new Property<CarSegmentEntity, LocationEntity>() {
            @Override
            public LocationEntity get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.pickupLocation;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, LocationEntity value) {
                carSegmentEntity.pickupLocation = value;
            }
        }).setPropertyName("pickupLocation").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$pickupLocation_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$pickupLocation_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(LocationEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return LocationEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).setCardinality(Cardinality.ONE_TO_ONE).build();
        // Foreign-key column for the dropoff location, with the same referential actions as the
        // pickup location.
        DROPOFF_LOCATION_ID = new AttributeBuilder("dropoffLocation", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(LocationEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return LocationEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).build();
        // Dropoff location relation, mirroring PICKUP_LOCATION. The two locations are separate
        // attributes and separate columns, although both reference LocationEntity.
        DROPOFF_LOCATION = new AttributeBuilder("dropoffLocation", LocationEntity.class).setProperty(new Property<CarSegmentEntity, LocationEntity>() {
            @Override
            public LocationEntity get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.dropoffLocation;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, LocationEntity value) {
                carSegmentEntity.dropoffLocation = value;
            }
        }).setPropertyName("dropoffLocation").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$dropoffLocation_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$dropoffLocation_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(LocationEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return LocationEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).setCardinality(Cardinality.ONE_TO_ONE).build();
        // Foreign-key column for the company, pointing at CompanyEntity.ID.
        COMPANY_ID = new AttributeBuilder("company", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(CompanyEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return CompanyEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).build();
        // Company relation. It is one-to-one, so deleting this segment also cascades a delete to
        // the referenced company row.
        COMPANY = new AttributeBuilder("company", CompanyEntity.class).setProperty(new Property<CarSegmentEntity, CompanyEntity>() {
            @Override
            public CompanyEntity get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.company;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, CompanyEntity value) {
                carSegmentEntity.company = value;
            }
        }).setPropertyName("company").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$company_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$company_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(CompanyEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return CompanyEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).setCardinality(Cardinality.ONE_TO_ONE).build();
        // Foreign-key column for the price, pointing at AmountEntity.ID.
        PRICE_ID = new AttributeBuilder("price", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(AmountEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AmountEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).build();
        // Price relation. It is one-to-one with a save and delete cascade, so the amount row lives
        // and dies with the segment.
        PRICE = new AttributeBuilder("price", AmountEntity.class).setProperty(new Property<CarSegmentEntity, AmountEntity>() {
            @Override
            public AmountEntity get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.price;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, AmountEntity value) {
                carSegmentEntity.price = value;
            }
        }).setPropertyName("price").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$price_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$price_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(AmountEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AmountEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).setCardinality(Cardinality.ONE_TO_ONE).build();
        // Foreign-key column for the owner. This link differs from the one-to-one ones: deleting
        // the referenced trip sets the column to null, and only SAVE cascades. The mapped
        // attribute TripDetailsEntity.CAR_SEGMENTS names the inverse collection on the owner.
        OWNER_ID = new AttributeBuilder("owner", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(TripDetailsEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return TripDetailsEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE}).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return TripDetailsEntity.CAR_SEGMENTS;
            }
        }).build();
        // Owner relation, declared MANY_TO_ONE, so several segments can point at one trip record.
        // Removing a segment leaves its owner in place, because DELETE is not in the cascade set.
        OWNER = new AttributeBuilder("owner", TripDetailsEntity.class).setProperty(new Property<CarSegmentEntity, TripDetailsEntity>() {
            @Override
            public TripDetailsEntity get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.owner;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, TripDetailsEntity value) {
                carSegmentEntity.owner = value;
            }
        }).setPropertyName("owner").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$owner_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$owner_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(TripDetailsEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return TripDetailsEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE}).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return TripDetailsEntity.CAR_SEGMENTS;
            }
        }).build();
        // A one-to-many list built with ListAttributeBuilder. It is read-only and not a foreign
        // key on this side; the link is held by TravellerEntity.CAR_SEGMENT. Saving or deleting
        // the segment cascades to every traveller in the list.
        TRAVELLERS = new ListAttributeBuilder("travellers", List.class, TravellerEntity.class).setProperty(new Property<CarSegmentEntity, List<TravellerEntity>>() {
            @Override
            public List<TravellerEntity> get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.travellers;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, List<TravellerEntity> value) {
                carSegmentEntity.travellers = value;
            }
        }).setPropertyName("travellers").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$travellers_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$travellers_state = value;
            }
        }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return TravellerEntity.CAR_SEGMENT;
            }
        }).build();
        // Foreign-key column for the travel agency, pointing at TravelAgencyEntity.ID.
        TRAVEL_AGENCY_ID = new AttributeBuilder("travelAgency", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(TravelAgencyEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return TravelAgencyEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).build();
        // Travel agency relation. It is one-to-one with a save and delete cascade, like the
        // company and price links.
        TRAVEL_AGENCY = new AttributeBuilder("travelAgency", TravelAgencyEntity.class).setProperty(new Property<CarSegmentEntity, TravelAgencyEntity>() {
            @Override
            public TravelAgencyEntity get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.travelAgency;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, TravelAgencyEntity value) {
                carSegmentEntity.travelAgency = value;
            }
        }).setPropertyName("travelAgency").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$travelAgency_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$travelAgency_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(TravelAgencyEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return TravelAgencyEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).setCardinality(Cardinality.ONE_TO_ONE).build();
        // One-to-many forecasts mapped by FlatDayWeatherForecastEntity.CAR_SEGMENT. Only SAVE
        // cascades, so deleting a segment leaves the forecast rows untouched through this
        // relation.
        LIST_WEATHER_FORECAST = new ListAttributeBuilder("listWeatherForecast", List.class, FlatDayWeatherForecastEntity.class).setProperty(new Property<CarSegmentEntity, List<FlatDayWeatherForecastEntity>>() {
            @Override
            public List<FlatDayWeatherForecastEntity> get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.listWeatherForecast;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, List<FlatDayWeatherForecastEntity> value) {
                carSegmentEntity.listWeatherForecast = value;
            }
        }).setPropertyName("listWeatherForecast").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$listWeatherForecast_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$listWeatherForecast_state = value;
            }
        }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE}).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return FlatDayWeatherForecastEntity.CAR_SEGMENT;
            }
        }).build();
        // Built with SetAttributeBuilder, so the collection is a Set. The set is read-only, mapped
        // by SystemReferenceEntity.CAR_SEGMENT, and cascades both save and delete.
        SYSTEM_REF_IDS = new SetAttributeBuilder("systemRefIds", Set.class, SystemReferenceEntity.class).setProperty(new Property<CarSegmentEntity, Set<SystemReferenceEntity>>() {
            @Override
            public Set<SystemReferenceEntity> get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.systemRefIds;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, Set<SystemReferenceEntity> value) {
                carSegmentEntity.systemRefIds = value;
            }
        }).setPropertyName("systemRefIds").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$systemRefIds_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$systemRefIds_state = value;
            }
        }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(new CascadeAction[]{CascadeAction.SAVE, CascadeAction.DELETE}).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return SystemReferenceEntity.CAR_SEGMENT;
            }
        }).build();
        // Registered with the raw List type and a ListToStringConverter. The converter turns the
        // list into one column value when saving and back into a list when loading, so this needs
        // no join table.
        SERVICE_REF_IDS = new AttributeBuilder("serviceRefIds", List.class).setProperty(new Property<CarSegmentEntity, List<String>>() {
            @Override
            public List<String> get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.serviceRefIds;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, List<String> value) {
                carSegmentEntity.serviceRefIds = value;
            }
        }).setPropertyName("serviceRefIds").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$serviceRefIds_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$serviceRefIds_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new ListToStringConverter()).build();
        // Uses a BooleanProperty, so the proxy can read and write the flag as a primitive through
        // getBoolean and setBoolean without boxing. The declared default "false" applies at the
        // column level.
        CREATED_VIA_MAIL_PARSER_FLOW = new AttributeBuilder("createdViaMailParserFlow", boolean.class).setProperty(new BooleanProperty<CarSegmentEntity>() {
            @Override
            public Boolean get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.createdViaMailParserFlow;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, Boolean value) {
                // A null passed to the boxed setter is ignored. For example, if the flag is true
                // and null is set, it stays true.
                if (value != null) {
                    carSegmentEntity.createdViaMailParserFlow = value;
                }
            }

            @Override
            public boolean getBoolean(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.createdViaMailParserFlow;
            }

            @Override
            public void setBoolean(CarSegmentEntity carSegmentEntity, boolean value) {
                carSegmentEntity.createdViaMailParserFlow = value;
            }
        }).setPropertyName("createdViaMailParserFlow").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$createdViaMailParserFlow_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$createdViaMailParserFlow_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("false").build();
        // A non-nullable boolean flag. Unlike CREATED_VIA_MAIL_PARSER_FLOW, its boxed setter
        // assigns the value with no null check, and no column default is declared.
        MANUALLY_CREATED = new AttributeBuilder("manuallyCreated", boolean.class).setProperty(new BooleanProperty<CarSegmentEntity>() {
            @Override
            public Boolean get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.manuallyCreated;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, Boolean value) {
                carSegmentEntity.manuallyCreated = value;
            }

            @Override
            public boolean getBoolean(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.manuallyCreated;
            }

            @Override
            public void setBoolean(CarSegmentEntity carSegmentEntity, boolean value) {
                carSegmentEntity.manuallyCreated = value;
            }
        }).setPropertyName("manuallyCreated").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$manuallyCreated_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$manuallyCreated_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Uses a LongProperty for primitive access and buildNumeric, so it supports numeric
        // comparisons in queries. The column is declared non-nullable.
        WEATHER_LAST_UPDATED_MILLIS_UTC = new AttributeBuilder("weatherLastUpdatedMillisUtc", long.class).setProperty(new LongProperty<CarSegmentEntity>() {
            @Override
            public Long get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.weatherLastUpdatedMillisUtc;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, Long value) {
                carSegmentEntity.weatherLastUpdatedMillisUtc = value;
            }

            @Override
            public long getLong(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.weatherLastUpdatedMillisUtc;
            }

            @Override
            public void setLong(CarSegmentEntity carSegmentEntity, long value) {
                carSegmentEntity.weatherLastUpdatedMillisUtc = value;
            }
        }).setPropertyName("weatherLastUpdatedMillisUtc").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$weatherLastUpdatedMillisUtc_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$weatherLastUpdatedMillisUtc_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // Another non-nullable boolean flag with primitive accessors and no declared default.
        HAS_DYNAMIC_BRANDING = new AttributeBuilder("hasDynamicBranding", boolean.class).setProperty(new BooleanProperty<CarSegmentEntity>() {
            @Override
            public Boolean get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.hasDynamicBranding;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, Boolean value) {
                carSegmentEntity.hasDynamicBranding = value;
            }

            @Override
            public boolean getBoolean(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.hasDynamicBranding;
            }

            @Override
            public void setBoolean(CarSegmentEntity carSegmentEntity, boolean value) {
                carSegmentEntity.hasDynamicBranding = value;
            }
        }).setPropertyName("hasDynamicBranding").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$hasDynamicBranding_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$hasDynamicBranding_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
        // The key attribute: generated, read-only and non-nullable. Its value is assigned by the
        // database on insert and written into the field through this Property, and buildNumeric
        // allows numeric comparisons on it.
        ID = new AttributeBuilder("id", Integer.class).setProperty(new Property<CarSegmentEntity, Integer>() {
            @Override
            public Integer get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.id;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, Integer value) {
                carSegmentEntity.id = value;
            }
        }).setPropertyName("id").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$id_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$id_state = value;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // The attribute name "product_index" becomes the column name, while
        // setPropertyName("index") ties it to the Java field. The IntProperty gives the proxy
        // primitive access.
        INDEX = new AttributeBuilder("product_index", int.class).setProperty(new IntProperty<CarSegmentEntity>() {
            @Override
            public Integer get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.index;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, Integer value) {
                // A null passed to the boxed setter leaves the current value. For example, an
                // index of 3 stays 3.
                if (value != null) {
                    carSegmentEntity.index = value;
                }
            }

            @Override
            public int getInt(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.index;
            }

            @Override
            public void setInt(CarSegmentEntity carSegmentEntity, int value) {
                carSegmentEntity.index = value;
            }
        }).setPropertyName("index").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$index_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$index_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        // String columns are built with buildString, which gives StringAttribute and its
        // text-specific query operations. Title, reference id and description are all nullable and
        // non-unique.
        TITLE = new AttributeBuilder("title", String.class).setProperty(new Property<CarSegmentEntity, String>() {
            @Override
            public String get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.title;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, String value) {
                carSegmentEntity.title = value;
            }
        }).setPropertyName("title").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$title_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$title_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Reference id column. It is stored as plain text and is not declared unique, so duplicate
        // values are allowed at this level.
        REF_ID = new AttributeBuilder("refId", String.class).setProperty(new Property<CarSegmentEntity, String>() {
            @Override
            public String get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.refId;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, String value) {
                carSegmentEntity.refId = value;
            }
        }).setPropertyName("refId").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$refId_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$refId_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Free-text description column, nullable like the other text columns.
        DESCRIPTION = new AttributeBuilder("description", String.class).setProperty(new Property<CarSegmentEntity, String>() {
            @Override
            public String get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.description;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, String value) {
                carSegmentEntity.description = value;
            }
        }).setPropertyName("description").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$description_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$description_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Product type, held as a ProductType value. No converter is set on this attribute, so its
        // column form is left to requery's handling of that type.
        TYPE = new AttributeBuilder("type", ProductType.class).setProperty(new Property<CarSegmentEntity, ProductType>() {
            @Override
            public ProductType get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.type;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, ProductType value) {
                carSegmentEntity.type = value;
            }
        }).setPropertyName("type").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$type_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$type_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Product status, configured the same way as TYPE: nullable, not unique, with no
        // converter.
        STATUS = new AttributeBuilder("status", ProductStatus.class).setProperty(new Property<CarSegmentEntity, ProductStatus>() {
            @Override
            public ProductStatus get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.status;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, ProductStatus value) {
                carSegmentEntity.status = value;
            }
        }).setPropertyName("status").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$status_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$status_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Pickup phone. This and the remaining text columns are all nullable, non-unique strings
        // built with buildString.
        PICKUP_PHONE = new AttributeBuilder("pickupPhone", String.class).setProperty(new Property<CarSegmentEntity, String>() {
            @Override
            public String get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.pickupPhone;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, String value) {
                carSegmentEntity.pickupPhone = value;
            }
        }).setPropertyName("pickupPhone").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$pickupPhone_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$pickupPhone_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Car description column, stored apart from the general description column above.
        CAR_DESCRIPTION = new AttributeBuilder("carDescription", String.class).setProperty(new Property<CarSegmentEntity, String>() {
            @Override
            public String get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.carDescription;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, String value) {
                carSegmentEntity.carDescription = value;
            }
        }).setPropertyName("carDescription").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$carDescription_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$carDescription_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Category code column, paired with the category description that follows.
        CATEGORY_CODE = new AttributeBuilder("categoryCode", String.class).setProperty(new Property<CarSegmentEntity, String>() {
            @Override
            public String get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.categoryCode;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, String value) {
                carSegmentEntity.categoryCode = value;
            }
        }).setPropertyName("categoryCode").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$categoryCode_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$categoryCode_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Category description column.
        CATEGORY_DESCRIPTION = new AttributeBuilder("categoryDescription", String.class).setProperty(new Property<CarSegmentEntity, String>() {
            @Override
            public String get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.categoryDescription;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, String value) {
                carSegmentEntity.categoryDescription = value;
            }
        }).setPropertyName("categoryDescription").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$categoryDescription_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$categoryDescription_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Rate code column.
        RATE_CODE = new AttributeBuilder("rateCode", String.class).setProperty(new Property<CarSegmentEntity, String>() {
            @Override
            public String get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.rateCode;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, String value) {
                carSegmentEntity.rateCode = value;
            }
        }).setPropertyName("rateCode").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$rateCode_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$rateCode_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Confirmation number column. It is not declared unique, so duplicates are allowed at this
        // level.
        CONFIRMATION_NUMBER = new AttributeBuilder("confirmationNumber", String.class).setProperty(new Property<CarSegmentEntity, String>() {
            @Override
            public String get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.confirmationNumber;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, String value) {
                carSegmentEntity.confirmationNumber = value;
            }
        }).setPropertyName("confirmationNumber").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$confirmationNumber_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$confirmationNumber_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Dropoff phone column. It is the last attribute built, and has to be assigned before
        // $TYPE is built on the next statement.
        DROPOFF_PHONE = new AttributeBuilder("dropoffPhone", String.class).setProperty(new Property<CarSegmentEntity, String>() {
            @Override
            public String get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.dropoffPhone;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, String value) {
                carSegmentEntity.dropoffPhone = value;
            }
        }).setPropertyName("dropoffPhone").setPropertyState(new Property<CarSegmentEntity, PropertyState>() {
            @Override
            public PropertyState get(CarSegmentEntity carSegmentEntity) {
                return carSegmentEntity.$dropoffPhone_state;
            }

            @Override
            public void set(CarSegmentEntity carSegmentEntity, PropertyState value) {
                carSegmentEntity.$dropoffPhone_state = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Built after every attribute and expression has been assigned, since each addAttribute
        // and addExpression call reads one of the static constants above. The type is cacheable
        // and mutable. Attributes are the mapped values and relations, while the eight
        // addExpression calls register the raw foreign-key columns for the one-to-one and owner
        // links.
        $TYPE = new TypeBuilder(CarSegmentEntity.class, "CarSegmentEntity").setBaseType(AbstractCarSegmentEntity.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<CarSegmentEntity>() {
            @Override
            public CarSegmentEntity get() {
                // The factory requery calls when it needs a fresh instance, for example to fill
                // from a loaded row. Each instance gets its proxy through the field initializer.
                return new CarSegmentEntity();
            }
        }).setProxyProvider(new Function<CarSegmentEntity, EntityProxy<CarSegmentEntity>>() {
            @Override
            public EntityProxy<CarSegmentEntity> apply(CarSegmentEntity carSegmentEntity) {
                // Lets requery reach an instance's proxy from the entity alone. Every operation on
                // that instance then shares the same proxy and its state.
                return carSegmentEntity.$proxy;
            }
        }).addAttribute(WEATHER_LAST_UPDATED_MILLIS_UTC).addAttribute(DROPOFF_PHONE).addAttribute(TRAVELLERS).addAttribute(PICKUP_PHONE).addAttribute(RATE_CODE).addAttribute(DROPOFF_DATE_TIME).addAttribute(OWNER).addAttribute(STATUS).addAttribute(DESCRIPTION).addAttribute(TRAVEL_AGENCY).addAttribute(ID).addAttribute(INDEX).addAttribute(TYPE).addAttribute(DROPOFF_LOCATION).addAttribute(CONFIRMATION_NUMBER).addAttribute(HAS_DYNAMIC_BRANDING).addAttribute(CATEGORY_CODE).addAttribute(PRICE).addAttribute(SERVICE_REF_IDS).addAttribute(CATEGORY_DESCRIPTION).addAttribute(COMPANY).addAttribute(MANUALLY_CREATED).addAttribute(LIST_WEATHER_FORECAST).addAttribute(SYSTEM_REF_IDS).addAttribute(CREATED_VIA_MAIL_PARSER_FLOW).addAttribute(PICKUP_DATE_TIME).addAttribute(TITLE).addAttribute(PICKUP_LOCATION).addAttribute(CAR_DESCRIPTION).addAttribute(REF_ID).addExpression(DROPOFF_DATE_TIME_ID).addExpression(TRAVEL_AGENCY_ID).addExpression(PICKUP_DATE_TIME_ID).addExpression(PICKUP_LOCATION_ID).addExpression(DROPOFF_LOCATION_ID).addExpression(COMPANY_ID).addExpression(PRICE_ID).addExpression(OWNER_ID).build();
    }
}
