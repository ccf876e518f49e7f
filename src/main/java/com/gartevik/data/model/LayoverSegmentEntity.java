/*
 * Maps one layover segment row with a store-assigned key and scalar columns: title, description,
 * reference id, product type and status, an ordering index, three boolean flags and a weather
 * timestamp. It also holds two string lists stored through ListToStringConverter. Foreign keys
 * point at a LocationEntity, two DateTimeEntity rows for start and end, a TravelAgencyEntity and
 * the owning TripDetailsEntity. Two one-to-many collections, weather forecasts and system
 * references, keep their foreign keys on the child side. $TYPE collects every attribute plus an
 * Integer query expression per foreign-key column, and each instance sends all reads and writes
 * through its own EntityProxy over that type.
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
 * Requery entity for AbstractLayoverSegmentEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class LayoverSegmentEntity extends AbstractLayoverSegmentEntity implements Persistable {
    /**
     * Query-only Integer view of the location foreign-key column, sharing the name "location" with
     * LOCATION. It has no Property, so it stores nothing on the entity, and it is registered with
     * addExpression so queries can filter by location id without loading the LocationEntity.
     */
    public static final QueryExpression<Integer> LOCATION_ID =
    new AttributeBuilder<LayoverSegmentEntity, Integer>("location", Integer.class)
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
            // A Supplier defers the read of LocationEntity.ID until the library needs it, so
            // initialization order between the entity classes does not matter. The same holds for
            // every referenced-attribute Supplier below.
            return LocationEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Object side of the "location" column, one-to-one. Saving a segment also saves its location,
     * and deleting the segment also deletes that location row. In the database, NO_ACTION refuses
     * to delete a location still referenced here, and CASCADE carries a changed location key into
     * this column.
     */
    public static final QueryAttribute<LayoverSegmentEntity, LocationEntity> LOCATION =
    new AttributeBuilder<LayoverSegmentEntity, LocationEntity>("location", LocationEntity.class)
    .setProperty(new Property<LayoverSegmentEntity, LocationEntity>() {
        @Override
        public LocationEntity get(LayoverSegmentEntity entity) {
            return entity.location;
        }

        @Override
        public void set(LayoverSegmentEntity entity, LocationEntity value) {
            entity.location = value;
        }
    })
    .setPropertyName("location")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$location_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * Integer view of the startDate column for queries that compare the DateTimeEntity id
     * directly; END_DATE_ID does the same for endDate.
     */
    public static final QueryExpression<Integer> START_DATE_ID =
    new AttributeBuilder<LayoverSegmentEntity, Integer>("startDate", Integer.class)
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
     * Start date is a separate one-to-one DateTimeEntity row. Like the location, it is saved and
     * deleted together with the segment, and NO_ACTION blocks deleting it in the database while
     * this row points at it.
     */
    public static final QueryAttribute<LayoverSegmentEntity, DateTimeEntity> START_DATE =
    new AttributeBuilder<LayoverSegmentEntity, DateTimeEntity>("startDate", DateTimeEntity.class)
    .setProperty(new Property<LayoverSegmentEntity, DateTimeEntity>() {
        @Override
        public DateTimeEntity get(LayoverSegmentEntity entity) {
            return entity.startDate;
        }

        @Override
        public void set(LayoverSegmentEntity entity, DateTimeEntity value) {
            entity.startDate = value;
        }
    })
    .setPropertyName("startDate")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$startDate_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
            entity.$startDate_state = value;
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

    public static final QueryExpression<Integer> END_DATE_ID =
    new AttributeBuilder<LayoverSegmentEntity, Integer>("endDate", Integer.class)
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
     * End date follows the same rules as START_DATE but through its own column. Start and end are
     * therefore two distinct DateTimeEntity rows, and setting both to one instance would make a
     * delete of the segment cascade to that single row.
     */
    public static final QueryAttribute<LayoverSegmentEntity, DateTimeEntity> END_DATE =
    new AttributeBuilder<LayoverSegmentEntity, DateTimeEntity>("endDate", DateTimeEntity.class)
    .setProperty(new Property<LayoverSegmentEntity, DateTimeEntity>() {
        @Override
        public DateTimeEntity get(LayoverSegmentEntity entity) {
            return entity.endDate;
        }

        @Override
        public void set(LayoverSegmentEntity entity, DateTimeEntity value) {
            entity.endDate = value;
        }
    })
    .setPropertyName("endDate")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$endDate_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
            entity.$endDate_state = value;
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
     * Raw Integer view of the owner column for filtering segments by trip id. Because of the
     * mapped attribute, the library also treats this column as the other end of
     * TripDetailsEntity.LAYOVER_SEGMENTS.
     */
    public static final QueryExpression<Integer> OWNER_ID =
    new AttributeBuilder<LayoverSegmentEntity, Integer>("owner", Integer.class)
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
            return TripDetailsEntity.LAYOVER_SEGMENTS;
        }
    })
    .build();

    /**
     * Many-to-one link to the trip that holds this segment, mapped by
     * TripDetailsEntity.LAYOVER_SEGMENTS. Only SAVE cascades, so saving a segment saves its trip
     * but deleting a segment leaves the trip alone. When the trip row is deleted, SET_NULL clears
     * this column in the database instead of blocking the delete, leaving an ownerless segment.
     */
    public static final QueryAttribute<LayoverSegmentEntity, TripDetailsEntity> OWNER =
    new AttributeBuilder<LayoverSegmentEntity, TripDetailsEntity>("owner", TripDetailsEntity.class)
    .setProperty(new Property<LayoverSegmentEntity, TripDetailsEntity>() {
        @Override
        public TripDetailsEntity get(LayoverSegmentEntity entity) {
            return entity.owner;
        }

        @Override
        public void set(LayoverSegmentEntity entity, TripDetailsEntity value) {
            entity.owner = value;
        }
    })
    .setPropertyName("owner")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$owner_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
            return TripDetailsEntity.LAYOVER_SEGMENTS;
        }
    })
    .build();

    /**
     * Stored as a column value through ListToStringConverter rather than as a relation, so it
     * stays a QueryAttribute with no cardinality. The raw (Class) cast is needed because
     * List<String>.class cannot be written in Java. SERVICE_REF_IDS is built the same way.
     */
    public static final QueryAttribute<LayoverSegmentEntity, List<String>> LAYOVER_REF_IDS =
    new AttributeBuilder<LayoverSegmentEntity, List<String>>("layoverRefIds", (Class)List.class)
    .setProperty(new Property<LayoverSegmentEntity, List<String>>() {
        @Override
        public List<String> get(LayoverSegmentEntity entity) {
            return entity.layoverRefIds;
        }

        @Override
        public void set(LayoverSegmentEntity entity, List<String> value) {
            entity.layoverRefIds = value;
        }
    })
    .setPropertyName("layoverRefIds")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$layoverRefIds_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
            entity.$layoverRefIds_state = value;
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
     * The boxed Boolean attribute is backed by a primitive boolean field, and the column is
     * nullable with the SQL default "false" for rows inserted without a value.
     */
    public static final QueryAttribute<LayoverSegmentEntity, Boolean> CREATED_VIA_MAIL_PARSER_FLOW =
    new AttributeBuilder<LayoverSegmentEntity, Boolean>("createdViaMailParserFlow", boolean.class)
    .setProperty(new BooleanProperty<LayoverSegmentEntity>() {
        @Override
        public Boolean get(LayoverSegmentEntity entity) {
            return entity.createdViaMailParserFlow;
        }

        @Override
        public void set(LayoverSegmentEntity entity, Boolean value) {
            // A NULL read from the column cannot go into the primitive field, so set skips it and
            // the field keeps its current value. A stored true or false is copied as usual.
            if(value != null) {
                entity.createdViaMailParserFlow = value;
            }
        }

        // The primitive getBoolean and setBoolean pair lets the proxy move the value without
        // boxing.
        @Override
        public boolean getBoolean(LayoverSegmentEntity entity) {
            return entity.createdViaMailParserFlow;
        }

        @Override
        public void setBoolean(LayoverSegmentEntity entity, boolean value) {
            entity.createdViaMailParserFlow = value;
        }
    })
    .setPropertyName("createdViaMailParserFlow")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$createdViaMailParserFlow_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * Integer view of the travelAgency column, for filtering segments by agency id without a join.
     */
    public static final QueryExpression<Integer> TRAVEL_AGENCY_ID =
    new AttributeBuilder<LayoverSegmentEntity, Integer>("travelAgency", Integer.class)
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
     * One-to-one link to the booking's TravelAgencyEntity. As with the location, saving or
     * deleting the segment cascades to the agency row, NO_ACTION blocks deleting a referenced
     * agency in the database, and key updates cascade into this column.
     */
    public static final QueryAttribute<LayoverSegmentEntity, TravelAgencyEntity> TRAVEL_AGENCY =
    new AttributeBuilder<LayoverSegmentEntity, TravelAgencyEntity>("travelAgency", TravelAgencyEntity.class)
    .setProperty(new Property<LayoverSegmentEntity, TravelAgencyEntity>() {
        @Override
        public TravelAgencyEntity get(LayoverSegmentEntity entity) {
            return entity.travelAgency;
        }

        @Override
        public void set(LayoverSegmentEntity entity, TravelAgencyEntity value) {
            entity.travelAgency = value;
        }
    })
    .setPropertyName("travelAgency")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$travelAgency_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * One-to-many forecasts whose foreign key sits in
     * FlatDayWeatherForecastEntity.LAYOVER_SEGMENT, so this table has no column for it. Only SAVE
     * cascades: saving the segment saves new or changed forecasts, but deleting the segment does
     * not delete them through this attribute. Read-only, so the class exposes a getter and no
     * setter.
     */
    public static final Attribute<LayoverSegmentEntity, List<FlatDayWeatherForecastEntity>> LIST_WEATHER_FORECAST =
    new ListAttributeBuilder<LayoverSegmentEntity, List<FlatDayWeatherForecastEntity>, FlatDayWeatherForecastEntity>("listWeatherForecast", List.class, FlatDayWeatherForecastEntity.class)
    .setProperty(new Property<LayoverSegmentEntity, List<FlatDayWeatherForecastEntity>>() {
        @Override
        public List<FlatDayWeatherForecastEntity> get(LayoverSegmentEntity entity) {
            return entity.listWeatherForecast;
        }

        @Override
        public void set(LayoverSegmentEntity entity, List<FlatDayWeatherForecastEntity> value) {
            entity.listWeatherForecast = value;
        }
    })
    .setPropertyName("listWeatherForecast")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$listWeatherForecast_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
            return FlatDayWeatherForecastEntity.LAYOVER_SEGMENT;
        }
    })
    .build();

    /**
     * One-to-many system references mapped by SystemReferenceEntity.LAYOVER_SEGMENT and held in a
     * Set. Unlike the forecasts, DELETE also cascades, so deleting the segment deletes its system
     * references. Read-only here, with a getter only.
     */
    public static final Attribute<LayoverSegmentEntity, Set<SystemReferenceEntity>> SYSTEM_REF_IDS =
    new SetAttributeBuilder<LayoverSegmentEntity, Set<SystemReferenceEntity>, SystemReferenceEntity>("systemRefIds", Set.class, SystemReferenceEntity.class)
    .setProperty(new Property<LayoverSegmentEntity, Set<SystemReferenceEntity>>() {
        @Override
        public Set<SystemReferenceEntity> get(LayoverSegmentEntity entity) {
            return entity.systemRefIds;
        }

        @Override
        public void set(LayoverSegmentEntity entity, Set<SystemReferenceEntity> value) {
            entity.systemRefIds = value;
        }
    })
    .setPropertyName("systemRefIds")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$systemRefIds_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
            return SystemReferenceEntity.LAYOVER_SEGMENT;
        }
    })
    .build();

    public static final QueryAttribute<LayoverSegmentEntity, List<String>> SERVICE_REF_IDS =
    new AttributeBuilder<LayoverSegmentEntity, List<String>>("serviceRefIds", (Class)List.class)
    .setProperty(new Property<LayoverSegmentEntity, List<String>>() {
        @Override
        public List<String> get(LayoverSegmentEntity entity) {
            return entity.serviceRefIds;
        }

        @Override
        public void set(LayoverSegmentEntity entity, List<String> value) {
            entity.serviceRefIds = value;
        }
    })
    .setPropertyName("serviceRefIds")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$serviceRefIds_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * A non-nullable column backed by a primitive boolean field. Unlike
     * CREATED_VIA_MAIL_PARSER_FLOW, its boxed set has no null check and unboxes the value
     * directly, and no default value is declared.
     */
    public static final QueryAttribute<LayoverSegmentEntity, Boolean> HAS_DYNAMIC_BRANDING =
    new AttributeBuilder<LayoverSegmentEntity, Boolean>("hasDynamicBranding", boolean.class)
    .setProperty(new BooleanProperty<LayoverSegmentEntity>() {
        @Override
        public Boolean get(LayoverSegmentEntity entity) {
            return entity.hasDynamicBranding;
        }

        @Override
        public void set(LayoverSegmentEntity entity, Boolean value) {
            entity.hasDynamicBranding = value;
        }

        @Override
        public boolean getBoolean(LayoverSegmentEntity entity) {
            return entity.hasDynamicBranding;
        }

        @Override
        public void setBoolean(LayoverSegmentEntity entity, boolean value) {
            entity.hasDynamicBranding = value;
        }
    })
    .setPropertyName("hasDynamicBranding")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$hasDynamicBranding_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * Primitive long timestamp column, declared non-nullable. LongProperty lets the proxy use
     * getLong and setLong without boxing, and buildNumeric makes the attribute usable in numeric
     * comparisons in queries.
     */
    public static final NumericAttribute<LayoverSegmentEntity, Long> WEATHER_LAST_UPDATED_MILLIS_UTC =
    new AttributeBuilder<LayoverSegmentEntity, Long>("weatherLastUpdatedMillisUtc", long.class)
    .setProperty(new LongProperty<LayoverSegmentEntity>() {
        @Override
        public Long get(LayoverSegmentEntity entity) {
            return entity.weatherLastUpdatedMillisUtc;
        }

        @Override
        public void set(LayoverSegmentEntity entity, Long value) {
            entity.weatherLastUpdatedMillisUtc = value;
        }

        @Override
        public long getLong(LayoverSegmentEntity entity) {
            return entity.weatherLastUpdatedMillisUtc;
        }

        @Override
        public void setLong(LayoverSegmentEntity entity, long value) {
            entity.weatherLastUpdatedMillisUtc = value;
        }
    })
    .setPropertyName("weatherLastUpdatedMillisUtc")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$weatherLastUpdatedMillisUtc_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * Non-nullable boolean column with the same shape as HAS_DYNAMIC_BRANDING: primitive field,
     * boxed set unboxing directly, and no default value.
     */
    public static final QueryAttribute<LayoverSegmentEntity, Boolean> MANUALLY_CREATED =
    new AttributeBuilder<LayoverSegmentEntity, Boolean>("manuallyCreated", boolean.class)
    .setProperty(new BooleanProperty<LayoverSegmentEntity>() {
        @Override
        public Boolean get(LayoverSegmentEntity entity) {
            return entity.manuallyCreated;
        }

        @Override
        public void set(LayoverSegmentEntity entity, Boolean value) {
            entity.manuallyCreated = value;
        }

        @Override
        public boolean getBoolean(LayoverSegmentEntity entity) {
            return entity.manuallyCreated;
        }

        @Override
        public void setBoolean(LayoverSegmentEntity entity, boolean value) {
            entity.manuallyCreated = value;
        }
    })
    .setPropertyName("manuallyCreated")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$manuallyCreated_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * Primary key, generated and read-only: the store assigns it on insert, so only getId is
     * public. The direct field accessors serve the proxy.
     */
    public static final NumericAttribute<LayoverSegmentEntity, Integer> ID =
    new AttributeBuilder<LayoverSegmentEntity, Integer>("id", Integer.class)
    .setProperty(new Property<LayoverSegmentEntity, Integer>() {
        @Override
        public Integer get(LayoverSegmentEntity entity) {
            return entity.id;
        }

        @Override
        public void set(LayoverSegmentEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * The column is named product_index while the property is "index", so any raw SQL must use
     * product_index. The column is nullable, but the field is a primitive int.
     */
    public static final NumericAttribute<LayoverSegmentEntity, Integer> INDEX =
    new AttributeBuilder<LayoverSegmentEntity, Integer>("product_index", int.class)
    .setProperty(new IntProperty<LayoverSegmentEntity>() {
        @Override
        public Integer get(LayoverSegmentEntity entity) {
            return entity.index;
        }

        @Override
        public void set(LayoverSegmentEntity entity, Integer value) {
            // A NULL from product_index is dropped, and index keeps what it held. A stored 3
            // becomes index 3 through either set or setInt.
            if(value != null) {
                entity.index = value;
            }
        }

        @Override
        public int getInt(LayoverSegmentEntity entity) {
            return entity.index;
        }

        @Override
        public void setInt(LayoverSegmentEntity entity, int value) {
            entity.index = value;
        }
    })
    .setPropertyName("index")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$index_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * Enum column with no converter, so the library's default enum mapping decides how
     * ProductStatus is written. TYPE below is handled the same way.
     */
    public static final QueryAttribute<LayoverSegmentEntity, ProductStatus> STATUS =
    new AttributeBuilder<LayoverSegmentEntity, ProductStatus>("status", ProductStatus.class)
    .setProperty(new Property<LayoverSegmentEntity, ProductStatus>() {
        @Override
        public ProductStatus get(LayoverSegmentEntity entity) {
            return entity.status;
        }

        @Override
        public void set(LayoverSegmentEntity entity, ProductStatus value) {
            entity.status = value;
        }
    })
    .setPropertyName("status")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$status_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * Reference id, title and description are nullable, non-unique text columns. buildString gives
     * them string query operators such as like.
     */
    public static final StringAttribute<LayoverSegmentEntity, String> REF_ID =
    new AttributeBuilder<LayoverSegmentEntity, String>("refId", String.class)
    .setProperty(new Property<LayoverSegmentEntity, String>() {
        @Override
        public String get(LayoverSegmentEntity entity) {
            return entity.refId;
        }

        @Override
        public void set(LayoverSegmentEntity entity, String value) {
            entity.refId = value;
        }
    })
    .setPropertyName("refId")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$refId_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
            entity.$refId_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    public static final StringAttribute<LayoverSegmentEntity, String> TITLE =
    new AttributeBuilder<LayoverSegmentEntity, String>("title", String.class)
    .setProperty(new Property<LayoverSegmentEntity, String>() {
        @Override
        public String get(LayoverSegmentEntity entity) {
            return entity.title;
        }

        @Override
        public void set(LayoverSegmentEntity entity, String value) {
            entity.title = value;
        }
    })
    .setPropertyName("title")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$title_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
            entity.$title_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    public static final StringAttribute<LayoverSegmentEntity, String> DESCRIPTION =
    new AttributeBuilder<LayoverSegmentEntity, String>("description", String.class)
    .setProperty(new Property<LayoverSegmentEntity, String>() {
        @Override
        public String get(LayoverSegmentEntity entity) {
            return entity.description;
        }

        @Override
        public void set(LayoverSegmentEntity entity, String value) {
            entity.description = value;
        }
    })
    .setPropertyName("description")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$description_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
            entity.$description_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    public static final QueryAttribute<LayoverSegmentEntity, ProductType> TYPE =
    new AttributeBuilder<LayoverSegmentEntity, ProductType>("type", ProductType.class)
    .setProperty(new Property<LayoverSegmentEntity, ProductType>() {
        @Override
        public ProductType get(LayoverSegmentEntity entity) {
            return entity.type;
        }

        @Override
        public void set(LayoverSegmentEntity entity, ProductType value) {
            entity.type = value;
        }
    })
    .setPropertyName("type")
    .setPropertyState(new Property<LayoverSegmentEntity, PropertyState>() {
        @Override
        public PropertyState get(LayoverSegmentEntity entity) {
            return entity.$type_state;
        }

        @Override
        public void set(LayoverSegmentEntity entity, PropertyState value) {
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
     * Static initializers run in source order, so this must stay below every attribute and
     * expression it registers, or addAttribute and addExpression would receive null. The five
     * addExpression calls expose the raw foreign-key columns to queries; the addAttribute calls
     * cover every mapped field.
     */
    public static final Type<LayoverSegmentEntity> $TYPE = new TypeBuilder<LayoverSegmentEntity>(LayoverSegmentEntity.class, "LayoverSegmentEntity")
    .setBaseType(AbstractLayoverSegmentEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<LayoverSegmentEntity>() {
        @Override
        public LayoverSegmentEntity get() {
            // The library calls this factory to create blank instances before filling them from a
            // row.
            return new LayoverSegmentEntity();
        }
    })
    .setProxyProvider(new Function<LayoverSegmentEntity, EntityProxy<LayoverSegmentEntity>>() {
        @Override
        public EntityProxy<LayoverSegmentEntity> apply(LayoverSegmentEntity entity) {
            // The library uses this to reach any instance's private proxy, which holds loading and
            // modification state.
            return entity.$proxy;
        }
    })
    .addAttribute(LOCATION)
    .addAttribute(HAS_DYNAMIC_BRANDING)
    .addAttribute(WEATHER_LAST_UPDATED_MILLIS_UTC)
    .addAttribute(SERVICE_REF_IDS)
    .addAttribute(END_DATE)
    .addAttribute(START_DATE)
    .addAttribute(MANUALLY_CREATED)
    .addAttribute(LIST_WEATHER_FORECAST)
    .addAttribute(SYSTEM_REF_IDS)
    .addAttribute(OWNER)
    .addAttribute(STATUS)
    .addAttribute(CREATED_VIA_MAIL_PARSER_FLOW)
    .addAttribute(LAYOVER_REF_IDS)
    .addAttribute(DESCRIPTION)
    .addAttribute(TITLE)
    .addAttribute(TRAVEL_AGENCY)
    .addAttribute(ID)
    .addAttribute(INDEX)
    .addAttribute(REF_ID)
    .addAttribute(TYPE)
    .addExpression(TRAVEL_AGENCY_ID)
    .addExpression(LOCATION_ID)
    .addExpression(START_DATE_ID)
    .addExpression(END_DATE_ID)
    .addExpression(OWNER_ID)
    .build();

    /**
     * Each $..._state field is the PropertyState slot for one attribute. Only the proxy updates
     * them, through the accessor registered on that attribute.
     */
    private PropertyState $location_state;

    private PropertyState $startDate_state;

    private PropertyState $endDate_state;

    private PropertyState $owner_state;

    private PropertyState $layoverRefIds_state;

    private PropertyState $createdViaMailParserFlow_state;

    private PropertyState $travelAgency_state;

    private PropertyState $listWeatherForecast_state;

    private PropertyState $systemRefIds_state;

    private PropertyState $serviceRefIds_state;

    private PropertyState $hasDynamicBranding_state;

    private PropertyState $weatherLastUpdatedMillisUtc_state;

    private PropertyState $manuallyCreated_state;

    private PropertyState $id_state;

    private PropertyState $index_state;

    private PropertyState $status_state;

    private PropertyState $refId_state;

    private PropertyState $title_state;

    private PropertyState $description_state;

    private PropertyState $type_state;

    /**
     * Built per instance from $TYPE, which is already initialized because class initialization
     * precedes any construction. It is transient, so it is skipped by Java serialization.
     */
    private final transient EntityProxy<LayoverSegmentEntity> $proxy = new EntityProxy<LayoverSegmentEntity>(this, $TYPE);

    public LayoverSegmentEntity() {
    }

    /**
     * Reads through the proxy, which can fetch the related row when the attribute's state calls
     * for it. The other relation getters behave the same way.
     */
    public LocationEntity getLocation() {
        return $proxy.get(LOCATION);
    }

    public void setLocation(LocationEntity location) {
        $proxy.set(LOCATION, location);
    }

    public DateTimeEntity getStartDate() {
        return $proxy.get(START_DATE);
    }

    public void setStartDate(DateTimeEntity startDate) {
        $proxy.set(START_DATE, startDate);
    }

    public DateTimeEntity getEndDate() {
        return $proxy.get(END_DATE);
    }

    public void setEndDate(DateTimeEntity endDate) {
        $proxy.set(END_DATE, endDate);
    }

    public TripDetailsEntity getOwner() {
        return $proxy.get(OWNER);
    }

    /**
     * Sets only this side of the many-to-one. The proxy marks the owner column modified, and the
     * next save writes the new trip id and, through the SAVE cascade, saves that trip too.
     */
    public void setOwner(TripDetailsEntity owner) {
        $proxy.set(OWNER, owner);
    }

    public List<String> getLayoverRefIds() {
        return $proxy.get(LAYOVER_REF_IDS);
    }

    @SuppressWarnings("unchecked")
    public void setLayoverRefIds(List<String> layoverRefIds) {
        // The cast changes nothing at runtime. It matches the list to the attribute's declared
        // generic type, and the unchecked warning is suppressed for that reason.
        $proxy.set(LAYOVER_REF_IDS, (List<String>)layoverRefIds);
    }

    public boolean isCreatedViaMailParserFlow() {
        // The proxy returns a boxed Boolean that is unboxed into the primitive result.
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
     * No setter exists for this collection, or for getSystemRefIds, because both attributes are
     * read-only here. Changes go through the forecasts' own LAYOVER_SEGMENT link.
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

    public long getWeatherLastUpdatedMillisUtc() {
        // The boxed Long from the proxy is unboxed into the primitive return value.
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

    public Integer getId() {
        return $proxy.get(ID);
    }

    public int getIndex() {
        // Returns the int unboxed from the proxy's Integer. After a NULL product_index was skipped
        // during load, this is whatever value index held before.
        return $proxy.get(INDEX);
    }

    /**
     * Writing through the proxy marks index modified, so the next update writes product_index.
     */
    public void setIndex(int index) {
        $proxy.set(INDEX, index);
    }

    public ProductStatus getStatus() {
        return $proxy.get(STATUS);
    }

    /**
     * Status and type setters accept null, since both enum columns are nullable.
     */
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

    /**
     * Equality is delegated to the proxies, keeping it in step with hashCode. Null and any object
     * that is not a LayoverSegmentEntity fail instanceof and compare unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof LayoverSegmentEntity && ((LayoverSegmentEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The proxy also supplies the text form, built from the entity's attributes rather than
        // from the fields directly.
        return $proxy.toString();
    }
}
