/*
 * Maps a single-day weather forecast to a database table through the Requery ORM. It stores
 * temperatures and their units, description, icon, a reference string, a UTC millisecond time and
 * a minute offset, plus six optional many-to-one links to air, etr, accommodation, train, car and
 * layover segment entities. Each link is described twice: as an object-valued attribute that loads
 * the referenced segment, and as an Integer query expression for the raw foreign-key column. $TYPE
 * gathers every descriptor, and each instance's EntityProxy, built from $TYPE, serves all getters
 * and setters. The proxy uses the descriptors' accessor objects to move values between the backing
 * fields and the store while recording per-attribute PropertyState.
 */
package com.gartevik.data.model;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Requery entity for AbstractFlatDayWeatherForecastEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class FlatDayWeatherForecastEntity extends AbstractFlatDayWeatherForecastEntity implements Persistable {
    /**
     * Primary key that is generated and read-only. It uses Integer.class rather than int.class, so
     * the value is boxed and can hold null. The class offers no setter, so only the library writes
     * this field, through the Property below.
     */
    public static final NumericAttribute<FlatDayWeatherForecastEntity, Integer> ID =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Integer>("id", Integer.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, Integer>() {
        @Override
        public Integer get(FlatDayWeatherForecastEntity entity) {
            return entity.id;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        // Holds whether the key has been loaded or assigned; the proxy consults it alongside the
        // value.
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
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
     * Holds no Property or PropertyState, so it can't read or write an entity field. It is
     * registered with addExpression rather than addAttribute and describes only the integer
     * airSegment column for use in query conditions, such as filtering forecasts by a segment id
     * without loading the segment.
     */
    public static final QueryExpression<Integer> AIR_SEGMENT_ID =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Integer>("airSegment", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AirSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AirSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AirSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Object-valued side of the airSegment column, which the getter and setter use. It shares the
     * column name with AIR_SEGMENT_ID, so both describe the same stored foreign key.
     */
    public static final QueryAttribute<FlatDayWeatherForecastEntity, AirSegmentEntity> AIR_SEGMENT =
    new AttributeBuilder<FlatDayWeatherForecastEntity, AirSegmentEntity>("airSegment", AirSegmentEntity.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, AirSegmentEntity>() {
        @Override
        public AirSegmentEntity get(FlatDayWeatherForecastEntity entity) {
            return entity.airSegment;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, AirSegmentEntity value) {
            entity.airSegment = value;
        }
    })
    .setPropertyName("airSegment")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$airSegment_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$airSegment_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AirSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AirSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AirSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Raw Integer foreign key for the etrSegment column, built the same way as AIR_SEGMENT_ID and
     * used only in queries.
     */
    public static final QueryExpression<Integer> ETR_SEGMENT_ID =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Integer>("etrSegment", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(EtrSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return EtrSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return EtrSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Entity-valued etr link with the same nullable, SET_NULL, CASCADE and SAVE settings as the
     * air link; the segment's LIST_WEATHER_FORECAST is its inverse side.
     */
    public static final QueryAttribute<FlatDayWeatherForecastEntity, EtrSegmentEntity> ETR_SEGMENT =
    new AttributeBuilder<FlatDayWeatherForecastEntity, EtrSegmentEntity>("etrSegment", EtrSegmentEntity.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, EtrSegmentEntity>() {
        @Override
        public EtrSegmentEntity get(FlatDayWeatherForecastEntity entity) {
            return entity.etrSegment;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, EtrSegmentEntity value) {
            entity.etrSegment = value;
        }
    })
    .setPropertyName("etrSegment")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$etrSegment_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$etrSegment_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(EtrSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return EtrSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return EtrSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Raw Integer foreign key for the accommodationSegment column, for query conditions only.
     */
    public static final QueryExpression<Integer> ACCOMMODATION_SEGMENT_ID =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Integer>("accommodationSegment", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AccommodationSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AccommodationSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AccommodationSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Entity-valued accommodation link. Each of the six links is separately nullable, and nothing
     * here keeps a forecast from referencing several segment kinds at once or none at all.
     */
    public static final QueryAttribute<FlatDayWeatherForecastEntity, AccommodationSegmentEntity> ACCOMMODATION_SEGMENT =
    new AttributeBuilder<FlatDayWeatherForecastEntity, AccommodationSegmentEntity>("accommodationSegment", AccommodationSegmentEntity.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, AccommodationSegmentEntity>() {
        @Override
        public AccommodationSegmentEntity get(FlatDayWeatherForecastEntity entity) {
            return entity.accommodationSegment;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, AccommodationSegmentEntity value) {
            entity.accommodationSegment = value;
        }
    })
    .setPropertyName("accommodationSegment")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$accommodationSegment_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$accommodationSegment_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AccommodationSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AccommodationSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AccommodationSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Raw Integer foreign key for the trainSegment column, for query conditions only.
     */
    public static final QueryExpression<Integer> TRAIN_SEGMENT_ID =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Integer>("trainSegment", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TrainSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TrainSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TrainSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Entity-valued train link; the inverse collection is
     * TrainSegmentEntity.LIST_WEATHER_FORECAST.
     */
    public static final QueryAttribute<FlatDayWeatherForecastEntity, TrainSegmentEntity> TRAIN_SEGMENT =
    new AttributeBuilder<FlatDayWeatherForecastEntity, TrainSegmentEntity>("trainSegment", TrainSegmentEntity.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, TrainSegmentEntity>() {
        @Override
        public TrainSegmentEntity get(FlatDayWeatherForecastEntity entity) {
            return entity.trainSegment;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, TrainSegmentEntity value) {
            entity.trainSegment = value;
        }
    })
    .setPropertyName("trainSegment")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$trainSegment_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$trainSegment_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TrainSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TrainSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TrainSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Raw Integer foreign key for the carSegment column, for query conditions only.
     */
    public static final QueryExpression<Integer> CAR_SEGMENT_ID =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Integer>("carSegment", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(CarSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CarSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CarSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Entity-valued car link; SAVE cascade means an unsaved car segment attached here is written
     * when the forecast is saved.
     */
    public static final QueryAttribute<FlatDayWeatherForecastEntity, CarSegmentEntity> CAR_SEGMENT =
    new AttributeBuilder<FlatDayWeatherForecastEntity, CarSegmentEntity>("carSegment", CarSegmentEntity.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, CarSegmentEntity>() {
        @Override
        public CarSegmentEntity get(FlatDayWeatherForecastEntity entity) {
            return entity.carSegment;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, CarSegmentEntity value) {
            entity.carSegment = value;
        }
    })
    .setPropertyName("carSegment")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$carSegment_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$carSegment_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(CarSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CarSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return CarSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Raw Integer foreign key for the layoverSegment column, for query conditions only.
     */
    public static final QueryExpression<Integer> LAYOVER_SEGMENT_ID =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Integer>("layoverSegment", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(LayoverSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LayoverSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LayoverSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Entity-valued layover link; if the layover row is deleted, this column becomes null rather
     * than the forecast being removed.
     */
    public static final QueryAttribute<FlatDayWeatherForecastEntity, LayoverSegmentEntity> LAYOVER_SEGMENT =
    new AttributeBuilder<FlatDayWeatherForecastEntity, LayoverSegmentEntity>("layoverSegment", LayoverSegmentEntity.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, LayoverSegmentEntity>() {
        @Override
        public LayoverSegmentEntity get(FlatDayWeatherForecastEntity entity) {
            return entity.layoverSegment;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, LayoverSegmentEntity value) {
            entity.layoverSegment = value;
        }
    })
    .setPropertyName("layoverSegment")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$layoverSegment_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$layoverSegment_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(LayoverSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LayoverSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LayoverSegmentEntity.LIST_WEATHER_FORECAST;
        }
    })
    .build();

    /**
     * Nullable free-text column; the proxy records its status in $description_state like the other
     * plain columns.
     */
    public static final StringAttribute<FlatDayWeatherForecastEntity, String> DESCRIPTION =
    new AttributeBuilder<FlatDayWeatherForecastEntity, String>("description", String.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, String>() {
        @Override
        public String get(FlatDayWeatherForecastEntity entity) {
            return entity.description;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, String value) {
            entity.description = value;
        }
    })
    .setPropertyName("description")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$description_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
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
     * Nullable string column with no uniqueness constraint, so two forecasts may share the same
     * value.
     */
    public static final StringAttribute<FlatDayWeatherForecastEntity, String> REF_ID =
    new AttributeBuilder<FlatDayWeatherForecastEntity, String>("refId", String.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, String>() {
        @Override
        public String get(FlatDayWeatherForecastEntity entity) {
            return entity.refId;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, String value) {
            entity.refId = value;
        }
    })
    .setPropertyName("refId")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$refId_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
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
     * The unit strings are stored apart from the numeric values, and nothing here ties
     * MAX_TEMP_UNIT to MAX_TEMP_VALUE or requires both to be set.
     */
    public static final StringAttribute<FlatDayWeatherForecastEntity, String> MAX_TEMP_UNIT =
    new AttributeBuilder<FlatDayWeatherForecastEntity, String>("maxTempUnit", String.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, String>() {
        @Override
        public String get(FlatDayWeatherForecastEntity entity) {
            return entity.maxTempUnit;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, String value) {
            entity.maxTempUnit = value;
        }
    })
    .setPropertyName("maxTempUnit")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$maxTempUnit_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$maxTempUnit_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    public static final StringAttribute<FlatDayWeatherForecastEntity, String> MIN_TEMP_UNIT =
    new AttributeBuilder<FlatDayWeatherForecastEntity, String>("minTempUnit", String.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, String>() {
        @Override
        public String get(FlatDayWeatherForecastEntity entity) {
            return entity.minTempUnit;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, String value) {
            entity.minTempUnit = value;
        }
    })
    .setPropertyName("minTempUnit")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$minTempUnit_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$minTempUnit_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Declared with Float.class and a plain Property, so the value stays boxed and null is a legal
     * stored value, unlike the primitive time and offset columns.
     */
    public static final NumericAttribute<FlatDayWeatherForecastEntity, Float> MIN_TEMP_VALUE =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Float>("minTempValue", Float.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, Float>() {
        @Override
        public Float get(FlatDayWeatherForecastEntity entity) {
            return entity.minTempValue;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, Float value) {
            entity.minTempValue = value;
        }
    })
    .setPropertyName("minTempValue")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$minTempValue_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$minTempValue_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric();

    /**
     * One of the three non-nullable columns. It is typed long.class and uses LongProperty so the
     * library can read and write it without boxing.
     */
    public static final NumericAttribute<FlatDayWeatherForecastEntity, Long> DATE_TIME_MILLIS_UTC =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Long>("dateTimeMillisUtc", long.class)
    .setProperty(new LongProperty<FlatDayWeatherForecastEntity>() {
        @Override
        public Long get(FlatDayWeatherForecastEntity entity) {
            return entity.dateTimeMillisUtc;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, Long value) {
            entity.dateTimeMillisUtc = value;
        }

        // Primitive path used by the library for this column; the boxed get and set above exist
        // for generic callers.
        @Override
        public long getLong(FlatDayWeatherForecastEntity entity) {
            return entity.dateTimeMillisUtc;
        }

        @Override
        public void setLong(FlatDayWeatherForecastEntity entity, long value) {
            entity.dateTimeMillisUtc = value;
        }
    })
    .setPropertyName("dateTimeMillisUtc")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$dateTimeMillisUtc_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$dateTimeMillisUtc_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Nullable boxed Float like MIN_TEMP_VALUE; getMaxTempValue returns it boxed, so callers must
     * handle null themselves.
     */
    public static final NumericAttribute<FlatDayWeatherForecastEntity, Float> MAX_TEMP_VALUE =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Float>("maxTempValue", Float.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, Float>() {
        @Override
        public Float get(FlatDayWeatherForecastEntity entity) {
            return entity.maxTempValue;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, Float value) {
            entity.maxTempValue = value;
        }
    })
    .setPropertyName("maxTempValue")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$maxTempValue_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$maxTempValue_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric();

    /**
     * Nullable string column holding the icon value as given; it isn't interpreted here.
     */
    public static final StringAttribute<FlatDayWeatherForecastEntity, String> ICON =
    new AttributeBuilder<FlatDayWeatherForecastEntity, String>("icon", String.class)
    .setProperty(new Property<FlatDayWeatherForecastEntity, String>() {
        @Override
        public String get(FlatDayWeatherForecastEntity entity) {
            return entity.icon;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, String value) {
            entity.icon = value;
        }
    })
    .setPropertyName("icon")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$icon_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$icon_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Primitive int column using IntProperty to avoid boxing; it is non-nullable, so an instance
     * that never set it keeps the int default of zero.
     */
    public static final NumericAttribute<FlatDayWeatherForecastEntity, Integer> OFFSET_MINUTES =
    new AttributeBuilder<FlatDayWeatherForecastEntity, Integer>("offsetMinutes", int.class)
    .setProperty(new IntProperty<FlatDayWeatherForecastEntity>() {
        @Override
        public Integer get(FlatDayWeatherForecastEntity entity) {
            return entity.offsetMinutes;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, Integer value) {
            entity.offsetMinutes = value;
        }

        @Override
        public int getInt(FlatDayWeatherForecastEntity entity) {
            return entity.offsetMinutes;
        }

        @Override
        public void setInt(FlatDayWeatherForecastEntity entity, int value) {
            entity.offsetMinutes = value;
        }
    })
    .setPropertyName("offsetMinutes")
    .setPropertyState(new Property<FlatDayWeatherForecastEntity, PropertyState>() {
        @Override
        public PropertyState get(FlatDayWeatherForecastEntity entity) {
            return entity.$offsetMinutes_state;
        }

        @Override
        public void set(FlatDayWeatherForecastEntity entity, PropertyState value) {
            entity.$offsetMinutes_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Static fields initialize in textual order, so every attribute and expression above must stay
     * declared before $TYPE; otherwise addAttribute or addExpression would receive null.
     */
    public static final Type<FlatDayWeatherForecastEntity> $TYPE = new TypeBuilder<FlatDayWeatherForecastEntity>(FlatDayWeatherForecastEntity.class, "FlatDayWeatherForecastEntity")
    .setBaseType(AbstractFlatDayWeatherForecastEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<FlatDayWeatherForecastEntity>() {
        @Override
        public FlatDayWeatherForecastEntity get() {
            return new FlatDayWeatherForecastEntity();
        }
    })
    .setProxyProvider(new Function<FlatDayWeatherForecastEntity, EntityProxy<FlatDayWeatherForecastEntity>>() {
        @Override
        public EntityProxy<FlatDayWeatherForecastEntity> apply(FlatDayWeatherForecastEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(OFFSET_MINUTES)
    .addAttribute(CAR_SEGMENT)
    .addAttribute(DATE_TIME_MILLIS_UTC)
    .addAttribute(ACCOMMODATION_SEGMENT)
    .addAttribute(MIN_TEMP_UNIT)
    .addAttribute(AIR_SEGMENT)
    .addAttribute(LAYOVER_SEGMENT)
    .addAttribute(MIN_TEMP_VALUE)
    .addAttribute(DESCRIPTION)
    .addAttribute(MAX_TEMP_UNIT)
    .addAttribute(MAX_TEMP_VALUE)
    .addAttribute(ID)
    .addAttribute(ICON)
    .addAttribute(TRAIN_SEGMENT)
    .addAttribute(REF_ID)
    .addAttribute(ETR_SEGMENT)
    .addExpression(ETR_SEGMENT_ID)
    .addExpression(AIR_SEGMENT_ID)
    .addExpression(LAYOVER_SEGMENT_ID)
    .addExpression(TRAIN_SEGMENT_ID)
    .addExpression(CAR_SEGMENT_ID)
    .addExpression(ACCOMMODATION_SEGMENT_ID)
    .build();

    /**
     * Each state field below is written only by the library, through the setPropertyState
     * accessors, and records whether the matching attribute is loaded or modified.
     */
    private PropertyState $id_state;

    private PropertyState $airSegment_state;

    private PropertyState $etrSegment_state;

    private PropertyState $accommodationSegment_state;

    private PropertyState $trainSegment_state;

    private PropertyState $carSegment_state;

    private PropertyState $layoverSegment_state;

    private PropertyState $description_state;

    private PropertyState $refId_state;

    private PropertyState $maxTempUnit_state;

    private PropertyState $minTempUnit_state;

    private PropertyState $minTempValue_state;

    private PropertyState $dateTimeMillisUtc_state;

    private PropertyState $maxTempValue_state;

    private PropertyState $icon_state;

    private PropertyState $offsetMinutes_state;

    /**
     * Transient, so Java serialization leaves it out; it is created for each instance and depends
     * on the static $TYPE being ready.
     */
    private final transient EntityProxy<FlatDayWeatherForecastEntity> $proxy = new EntityProxy<FlatDayWeatherForecastEntity>(this, $TYPE);

    public FlatDayWeatherForecastEntity() {
    }

    /**
     * Read through the proxy; since no setter exists, the value changes only when the library
     * assigns the generated key.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * Returning through the proxy lets the library provide the referenced segment rather than
     * exposing the field directly.
     */
    public AirSegmentEntity getAirSegment() {
        return $proxy.get(AIR_SEGMENT);
    }

    /**
     * Setting through the proxy marks the link as modified, so the next save writes the foreign
     * key and, with SAVE cascade, the segment itself.
     */
    public void setAirSegment(AirSegmentEntity airSegment) {
        $proxy.set(AIR_SEGMENT, airSegment);
    }

    public EtrSegmentEntity getEtrSegment() {
        return $proxy.get(ETR_SEGMENT);
    }

    public void setEtrSegment(EtrSegmentEntity etrSegment) {
        $proxy.set(ETR_SEGMENT, etrSegment);
    }

    public AccommodationSegmentEntity getAccommodationSegment() {
        return $proxy.get(ACCOMMODATION_SEGMENT);
    }

    public void setAccommodationSegment(AccommodationSegmentEntity accommodationSegment) {
        $proxy.set(ACCOMMODATION_SEGMENT, accommodationSegment);
    }

    public TrainSegmentEntity getTrainSegment() {
        return $proxy.get(TRAIN_SEGMENT);
    }

    public void setTrainSegment(TrainSegmentEntity trainSegment) {
        $proxy.set(TRAIN_SEGMENT, trainSegment);
    }

    public CarSegmentEntity getCarSegment() {
        return $proxy.get(CAR_SEGMENT);
    }

    public void setCarSegment(CarSegmentEntity carSegment) {
        $proxy.set(CAR_SEGMENT, carSegment);
    }

    public LayoverSegmentEntity getLayoverSegment() {
        return $proxy.get(LAYOVER_SEGMENT);
    }

    public void setLayoverSegment(LayoverSegmentEntity layoverSegment) {
        $proxy.set(LAYOVER_SEGMENT, layoverSegment);
    }

    public String getDescription() {
        return $proxy.get(DESCRIPTION);
    }

    public void setDescription(String description) {
        $proxy.set(DESCRIPTION, description);
    }

    public String getRefId() {
        return $proxy.get(REF_ID);
    }

    public void setRefId(String refId) {
        $proxy.set(REF_ID, refId);
    }

    public String getMaxTempUnit() {
        return $proxy.get(MAX_TEMP_UNIT);
    }

    public void setMaxTempUnit(String maxTempUnit) {
        $proxy.set(MAX_TEMP_UNIT, maxTempUnit);
    }

    public String getMinTempUnit() {
        return $proxy.get(MIN_TEMP_UNIT);
    }

    public void setMinTempUnit(String minTempUnit) {
        $proxy.set(MIN_TEMP_UNIT, minTempUnit);
    }

    public Float getMinTempValue() {
        return $proxy.get(MIN_TEMP_VALUE);
    }

    public void setMinTempValue(Float minTempValue) {
        $proxy.set(MIN_TEMP_VALUE, minTempValue);
    }

    /**
     * The proxy yields a boxed Long that is unboxed on return; a null would raise
     * NullPointerException, so the non-nullable column must always hold a value.
     */
    public long getDateTimeMillisUtc() {
        return $proxy.get(DATE_TIME_MILLIS_UTC);
    }

    public void setDateTimeMillisUtc(long dateTimeMillisUtc) {
        $proxy.set(DATE_TIME_MILLIS_UTC, dateTimeMillisUtc);
    }

    public Float getMaxTempValue() {
        return $proxy.get(MAX_TEMP_VALUE);
    }

    public void setMaxTempValue(Float maxTempValue) {
        $proxy.set(MAX_TEMP_VALUE, maxTempValue);
    }

    public String getIcon() {
        return $proxy.get(ICON);
    }

    public void setIcon(String icon) {
        $proxy.set(ICON, icon);
    }

    /**
     * Unboxes the proxy's Integer to int; this is safe only because OFFSET_MINUTES is non-nullable
     * and a fresh instance holds zero.
     */
    public int getOffsetMinutes() {
        return $proxy.get(OFFSET_MINUTES);
    }

    public void setOffsetMinutes(int offsetMinutes) {
        $proxy.set(OFFSET_MINUTES, offsetMinutes);
    }

    /**
     * Delegates to the two proxies, and the instanceof test makes null or any other type compare
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof FlatDayWeatherForecastEntity && ((FlatDayWeatherForecastEntity)obj).$proxy.equals(this.$proxy);
    }

    /**
     * Uses the same proxy as equals, keeping hashing consistent with equality.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text comes from the proxy, so it reflects what the proxy reports about the entity.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
