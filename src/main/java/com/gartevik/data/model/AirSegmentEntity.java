/*
 * Maps one air segment row onto requery's metadata so the library can persist, query and track it.
 * Each stored value gets a static attribute that pairs a Property reading and writing the value
 * with a second Property for its PropertyState. Each single reference to another entity also gets
 * a *_ID expression for its raw foreign-key column. The $TYPE descriptor registers all of these
 * and supplies the factory and the per-instance $proxy. Every public getter and setter goes
 * through that proxy rather than a field, so loading, change tracking, equality and the string
 * form all come from requery's EntityProxy.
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
 * Persistable marks the class as a requery entity. Apart from $proxy, the only fields declared
 * here are the $…_state fields; the Property objects below read and write fields that are not
 * declared in this class. Every static attribute must be initialised before $TYPE, which reads
 * them all. Java runs static initialisers in textual order, which is why $TYPE comes after the
 * last attribute.
 */
public class AirSegmentEntity extends AbstractAirSegmentEntity implements Persistable {
    /**
     * Query-only handle on the flight foreign-key column. It has no Property, so it never reads an
     * instance; it lets queries compare the raw Integer key without loading a FlightEntity. It
     * shares the name "flight" with FLIGHT and repeats its target, delete, update and cascade
     * settings. Editing one of the pair without the other gives requery two conflicting
     * descriptions of the same column.
     */
    public static final QueryExpression<Integer> FLIGHT_ID = new AttributeBuilder<AirSegmentEntity, Integer>("flight", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(FlightEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        // The referenced attribute sits behind a Supplier, so FlightEntity.ID is read only when
        // requery calls get(). It is not read while this class's static initialisers run, so the
        // two classes' statics do not depend on each other's initialisation order.
        public Attribute get() {
            return FlightEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Navigable side of the flight column, declared ONE_TO_ONE with cascade SAVE and DELETE.
     * Saving a segment through requery also saves the attached FlightEntity, and deleting the
     * segment cascades the delete to it. NO_ACTION leaves a database delete of a still-referenced
     * flight to the foreign-key check. CASCADE on update carries a changed flight key into this
     * row.
     */
    public static final QueryAttribute<AirSegmentEntity, FlightEntity> FLIGHT = new AttributeBuilder<AirSegmentEntity, FlightEntity>("flight", FlightEntity.class).setProperty(new Property<AirSegmentEntity, FlightEntity>() {
        // Raw field read used by the proxy itself; it skips loading and state handling, so
        // application code should call getFlight instead.
        public FlightEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.flight;
        }

        // Writes only the field and leaves $flight_state alone. The proxy pairs it with the state
        // accessor below, so a direct call here does not mark the segment as changed.
        public void set(AirSegmentEntity airSegmentEntity, FlightEntity flightEntity) {
            airSegmentEntity.flight = flightEntity;
        }
    }).setPropertyName("flight").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        // Lets the proxy read the state kept in $flight_state, which tells it whether the flight
        // value has been loaded or changed since the last save.
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$flight_state;
        }

        // Written by the proxy as values are loaded or set. Every attribute in this class has the
        // same get/set pair over its own $…_state field.
        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$flight_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(FlightEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return FlightEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Foreign-key column named bookingClass whose target is CabinEntity.ID, so filters on this key
     * compare against cabin ids.
     */
    public static final QueryExpression<Integer> BOOKING_CLASS_ID = new AttributeBuilder<AirSegmentEntity, Integer>("bookingClass", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(CabinEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return CabinEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Eager, nullable ONE_TO_ONE link to a CabinEntity row. Like the other single references, it
     * cascades SAVE and DELETE, so deleting the segment through requery also deletes that cabin
     * row.
     */
    public static final QueryAttribute<AirSegmentEntity, CabinEntity> BOOKING_CLASS = new AttributeBuilder<AirSegmentEntity, CabinEntity>("bookingClass", CabinEntity.class).setProperty(new Property<AirSegmentEntity, CabinEntity>() {
        public CabinEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.bookingClass;
        }

        public void set(AirSegmentEntity airSegmentEntity, CabinEntity cabinEntity) {
            airSegmentEntity.bookingClass = cabinEntity;
        }
    }).setPropertyName("bookingClass").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$bookingClass_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$bookingClass_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(CabinEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return CabinEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Key column for marketingCarrier. This key and OPERATING_CARRIER_ID both point at
     * AirlineEntity.ID through separate columns, so they may hold the same airline id or different
     * ones.
     */
    public static final QueryExpression<Integer> MARKETING_CARRIER_ID = new AttributeBuilder<AirSegmentEntity, Integer>("marketingCarrier", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(AirlineEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return AirlineEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Airline relation for marketingCarrier. Because DELETE cascades, deleting a segment deletes
     * the AirlineEntity referenced here. If operatingCarrier references the same row, that one row
     * is the target of both cascades.
     */
    public static final QueryAttribute<AirSegmentEntity, AirlineEntity> MARKETING_CARRIER = new AttributeBuilder<AirSegmentEntity, AirlineEntity>("marketingCarrier", AirlineEntity.class).setProperty(new Property<AirSegmentEntity, AirlineEntity>() {
        public AirlineEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.marketingCarrier;
        }

        public void set(AirSegmentEntity airSegmentEntity, AirlineEntity airlineEntity) {
            airSegmentEntity.marketingCarrier = airlineEntity;
        }
    }).setPropertyName("marketingCarrier").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$marketingCarrier_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$marketingCarrier_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(AirlineEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return AirlineEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Second airline key, stored in the operatingCarrier column and filterable independently of
     * the marketing key.
     */
    public static final QueryExpression<Integer> OPERATING_CARRIER_ID = new AttributeBuilder<AirSegmentEntity, Integer>("operatingCarrier", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(AirlineEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return AirlineEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Operating airline relation with the same ONE_TO_ONE settings as MARKETING_CARRIER; nothing
     * in this class requires the two carriers to differ or to match.
     */
    public static final QueryAttribute<AirSegmentEntity, AirlineEntity> OPERATING_CARRIER = new AttributeBuilder<AirSegmentEntity, AirlineEntity>("operatingCarrier", AirlineEntity.class).setProperty(new Property<AirSegmentEntity, AirlineEntity>() {
        public AirlineEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.operatingCarrier;
        }

        public void set(AirSegmentEntity airSegmentEntity, AirlineEntity airlineEntity) {
            airSegmentEntity.operatingCarrier = airlineEntity;
        }
    }).setPropertyName("operatingCarrier").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$operatingCarrier_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$operatingCarrier_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(AirlineEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return AirlineEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Key column for the check-in reference, pointing at CheckinEntity.ID.
     */
    public static final QueryExpression<Integer> CHECK_IN_ID = new AttributeBuilder<AirSegmentEntity, Integer>("checkIn", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(CheckinEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return CheckinEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Eager CheckinEntity reference. setLazy(false) means requery does not defer this attribute,
     * and setNullable(true) allows a segment with no check-in at all.
     */
    public static final QueryAttribute<AirSegmentEntity, CheckinEntity> CHECK_IN = new AttributeBuilder<AirSegmentEntity, CheckinEntity>("checkIn", CheckinEntity.class).setProperty(new Property<AirSegmentEntity, CheckinEntity>() {
        public CheckinEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.checkIn;
        }

        public void set(AirSegmentEntity airSegmentEntity, CheckinEntity checkinEntity) {
            airSegmentEntity.checkIn = checkinEntity;
        }
    }).setPropertyName("checkIn").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$checkIn_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$checkIn_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(CheckinEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return CheckinEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * START_DATE_ID, END_DATE_ID and the four estimated and new-scheduled keys all reference
     * DateTimeEntity.ID, each through its own column. One segment can therefore point at up to six
     * separate DateTimeEntity rows.
     */
    public static final QueryExpression<Integer> START_DATE_ID = new AttributeBuilder<AirSegmentEntity, Integer>("startDate", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Start date relation. Because SAVE cascades, saving the segment with a new, unsaved
     * DateTimeEntity here also inserts that row. Because DELETE cascades, deleting the segment
     * deletes it.
     */
    public static final QueryAttribute<AirSegmentEntity, DateTimeEntity> START_DATE = new AttributeBuilder<AirSegmentEntity, DateTimeEntity>("startDate", DateTimeEntity.class).setProperty(new Property<AirSegmentEntity, DateTimeEntity>() {
        public DateTimeEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.startDate;
        }

        public void set(AirSegmentEntity airSegmentEntity, DateTimeEntity dateTimeEntity) {
            airSegmentEntity.startDate = dateTimeEntity;
        }
    }).setPropertyName("startDate").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$startDate_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$startDate_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Key for endDate; it targets the same DateTimeEntity.ID as START_DATE_ID but is stored in its
     * own column.
     */
    public static final QueryExpression<Integer> END_DATE_ID = new AttributeBuilder<AirSegmentEntity, Integer>("endDate", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * End date relation whose settings mirror START_DATE, so both dates are saved and deleted
     * along with the segment.
     */
    public static final QueryAttribute<AirSegmentEntity, DateTimeEntity> END_DATE = new AttributeBuilder<AirSegmentEntity, DateTimeEntity>("endDate", DateTimeEntity.class).setProperty(new Property<AirSegmentEntity, DateTimeEntity>() {
        public DateTimeEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.endDate;
        }

        public void set(AirSegmentEntity airSegmentEntity, DateTimeEntity dateTimeEntity) {
            airSegmentEntity.endDate = dateTimeEntity;
        }
    }).setPropertyName("endDate").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$endDate_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$endDate_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Key for the toLocation LocationEntity. FROM_LOCATION_ID targets the same LocationEntity.ID,
     * so one location row may sit on both ends.
     */
    public static final QueryExpression<Integer> TO_LOCATION_ID = new AttributeBuilder<AirSegmentEntity, Integer>("toLocation", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(LocationEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return LocationEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * toLocation relation. setUnique(false) lets several segments store the same location id,
     * though requery is told the link is ONE_TO_ONE when it loads and cascades.
     */
    public static final QueryAttribute<AirSegmentEntity, LocationEntity> TO_LOCATION = new AttributeBuilder<AirSegmentEntity, LocationEntity>("toLocation", LocationEntity.class).setProperty(new Property<AirSegmentEntity, LocationEntity>() {
        public LocationEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.toLocation;
        }

        public void set(AirSegmentEntity airSegmentEntity, LocationEntity locationEntity) {
            airSegmentEntity.toLocation = locationEntity;
        }
    }).setPropertyName("toLocation").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$toLocation_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$toLocation_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(LocationEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return LocationEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Key for the fromLocation LocationEntity, a separate column from TO_LOCATION_ID.
     */
    public static final QueryExpression<Integer> FROM_LOCATION_ID = new AttributeBuilder<AirSegmentEntity, Integer>("fromLocation", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(LocationEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return LocationEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * fromLocation relation. Its cascade DELETE removes the referenced LocationEntity when the
     * segment is deleted through requery.
     */
    public static final QueryAttribute<AirSegmentEntity, LocationEntity> FROM_LOCATION = new AttributeBuilder<AirSegmentEntity, LocationEntity>("fromLocation", LocationEntity.class).setProperty(new Property<AirSegmentEntity, LocationEntity>() {
        public LocationEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.fromLocation;
        }

        public void set(AirSegmentEntity airSegmentEntity, LocationEntity locationEntity) {
            airSegmentEntity.fromLocation = locationEntity;
        }
    }).setPropertyName("fromLocation").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$fromLocation_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$fromLocation_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(LocationEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return LocationEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * The owner key differs from every other foreign key here. Deleting the referenced
     * TripDetailsEntity sets this column to NULL rather than relying on NO_ACTION, only SAVE
     * cascades, and a mapped attribute names the trip's collection on the other side.
     */
    public static final QueryExpression<Integer> OWNER_ID = new AttributeBuilder<AirSegmentEntity, Integer>("owner", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(TripDetailsEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return TripDetailsEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        // Names TripDetailsEntity.AIR_SEGMENTS as the inverse collection, so requery treats that
        // set and this owner column as two ends of one link.
        public Attribute get() {
            return TripDetailsEntity.AIR_SEGMENTS;
        }
    }).build();
    /**
     * MANY_TO_ONE link to the owning trip, so many segments may share one TripDetailsEntity. With
     * only SAVE cascading, saving a segment also saves an unsaved trip, but deleting a segment
     * leaves the trip in place. Deleting the trip instead nulls this reference through SET_NULL.
     */
    public static final QueryAttribute<AirSegmentEntity, TripDetailsEntity> OWNER = new AttributeBuilder<AirSegmentEntity, TripDetailsEntity>("owner", TripDetailsEntity.class).setProperty(new Property<AirSegmentEntity, TripDetailsEntity>() {
        public TripDetailsEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.owner;
        }

        public void set(AirSegmentEntity airSegmentEntity, TripDetailsEntity tripDetailsEntity) {
            airSegmentEntity.owner = tripDetailsEntity;
        }
    }).setPropertyName("owner").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$owner_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$owner_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(TripDetailsEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return TripDetailsEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return TripDetailsEntity.AIR_SEGMENTS;
        }
    }).build();
    /**
     * Key for the estimatedDeparture DateTimeEntity.
     */
    public static final QueryExpression<Integer> ESTIMATED_DEPARTURE_ID = new AttributeBuilder<AirSegmentEntity, Integer>("estimatedDeparture", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Estimated departure relation. It is held apart from START_DATE, so changing one leaves the
     * other as it was.
     */
    public static final QueryAttribute<AirSegmentEntity, DateTimeEntity> ESTIMATED_DEPARTURE = new AttributeBuilder<AirSegmentEntity, DateTimeEntity>("estimatedDeparture", DateTimeEntity.class).setProperty(new Property<AirSegmentEntity, DateTimeEntity>() {
        public DateTimeEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.estimatedDeparture;
        }

        public void set(AirSegmentEntity airSegmentEntity, DateTimeEntity dateTimeEntity) {
            airSegmentEntity.estimatedDeparture = dateTimeEntity;
        }
    }).setPropertyName("estimatedDeparture").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$estimatedDeparture_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$estimatedDeparture_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Key for the estimatedArrival DateTimeEntity.
     */
    public static final QueryExpression<Integer> ESTIMATED_ARRIVAL_ID = new AttributeBuilder<AirSegmentEntity, Integer>("estimatedArrival", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Estimated arrival relation, with the same eager, cascading ONE_TO_ONE setup as the other
     * date links.
     */
    public static final QueryAttribute<AirSegmentEntity, DateTimeEntity> ESTIMATED_ARRIVAL = new AttributeBuilder<AirSegmentEntity, DateTimeEntity>("estimatedArrival", DateTimeEntity.class).setProperty(new Property<AirSegmentEntity, DateTimeEntity>() {
        public DateTimeEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.estimatedArrival;
        }

        public void set(AirSegmentEntity airSegmentEntity, DateTimeEntity dateTimeEntity) {
            airSegmentEntity.estimatedArrival = dateTimeEntity;
        }
    }).setPropertyName("estimatedArrival").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$estimatedArrival_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$estimatedArrival_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Key for the newScheduledDeparture DateTimeEntity.
     */
    public static final QueryExpression<Integer> NEW_SCHEDULED_DEPARTURE_ID = new AttributeBuilder<AirSegmentEntity, Integer>("newScheduledDeparture", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Relation for newScheduledDeparture. No code here ties it to START_DATE or to
     * SCHEDULE_CHANGED, so callers must set each one themselves.
     */
    public static final QueryAttribute<AirSegmentEntity, DateTimeEntity> NEW_SCHEDULED_DEPARTURE = new AttributeBuilder<AirSegmentEntity, DateTimeEntity>("newScheduledDeparture", DateTimeEntity.class).setProperty(new Property<AirSegmentEntity, DateTimeEntity>() {
        public DateTimeEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.newScheduledDeparture;
        }

        public void set(AirSegmentEntity airSegmentEntity, DateTimeEntity dateTimeEntity) {
            airSegmentEntity.newScheduledDeparture = dateTimeEntity;
        }
    }).setPropertyName("newScheduledDeparture").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$newScheduledDeparture_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$newScheduledDeparture_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Key for the newScheduledArrival DateTimeEntity.
     */
    public static final QueryExpression<Integer> NEW_SCHEDULED_ARRIVAL_ID = new AttributeBuilder<AirSegmentEntity, Integer>("newScheduledArrival", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Relation for newScheduledArrival, independent of END_DATE and ESTIMATED_ARRIVAL in the same
     * way as its departure counterpart.
     */
    public static final QueryAttribute<AirSegmentEntity, DateTimeEntity> NEW_SCHEDULED_ARRIVAL = new AttributeBuilder<AirSegmentEntity, DateTimeEntity>("newScheduledArrival", DateTimeEntity.class).setProperty(new Property<AirSegmentEntity, DateTimeEntity>() {
        public DateTimeEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.newScheduledArrival;
        }

        public void set(AirSegmentEntity airSegmentEntity, DateTimeEntity dateTimeEntity) {
            airSegmentEntity.newScheduledArrival = dateTimeEntity;
        }
    }).setPropertyName("newScheduledArrival").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$newScheduledArrival_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$newScheduledArrival_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(DateTimeEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return DateTimeEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Inverse side of AirTravellerEntity.OWNER. It is read-only, so no column of this table holds
     * it; requery fills the set from travellers whose owner key is this segment's id. SAVE and
     * DELETE cascade, so saving the segment saves its travellers and deleting it deletes them. The
     * class offers getTravellers but no setter for the set.
     */
    public static final Attribute<AirSegmentEntity, Set<AirTravellerEntity>> TRAVELLERS = new SetAttributeBuilder("travellers", Set.class, AirTravellerEntity.class).setProperty(new Property<AirSegmentEntity, Set<AirTravellerEntity>>() {
        public Set<AirTravellerEntity> get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.travellers;
        }

        // Field writer the proxy uses when it puts a loaded set onto the instance.
        public void set(AirSegmentEntity airSegmentEntity, Set<AirTravellerEntity> set) {
            airSegmentEntity.travellers = set;
        }
    }).setPropertyName("travellers").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$travellers_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$travellers_state = value;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        // Identifies the traveller's OWNER attribute as the foreign key that backs this
        // collection.
        public Attribute get() {
            return AirTravellerEntity.OWNER;
        }
    }).build();
    /**
     * Baggage rows owned by this segment through BaggageEntity.AIR_SEGMENT_OWNER. Like TRAVELLERS,
     * it is read-only and ONE_TO_MANY, and SAVE and DELETE cascade to each BaggageEntity.
     */
    public static final Attribute<AirSegmentEntity, Set<BaggageEntity>> BAGGAGE_ALLOWANCE = new SetAttributeBuilder("baggageAllowance", Set.class, BaggageEntity.class).setProperty(new Property<AirSegmentEntity, Set<BaggageEntity>>() {
        public Set<BaggageEntity> get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.baggageAllowance;
        }

        public void set(AirSegmentEntity airSegmentEntity, Set<BaggageEntity> set) {
            airSegmentEntity.baggageAllowance = set;
        }
    }).setPropertyName("baggageAllowance").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$baggageAllowance_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$baggageAllowance_state = value;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return BaggageEntity.AIR_SEGMENT_OWNER;
        }
    }).build();
    /**
     * Meal rows joined through MealEntity.AIR_SEGMENT. It has the same read-only, cascading
     * ONE_TO_MANY setup and, likewise, only a getter on the entity.
     */
    public static final Attribute<AirSegmentEntity, Set<MealEntity>> MEALS = new SetAttributeBuilder("meals", Set.class, MealEntity.class).setProperty(new Property<AirSegmentEntity, Set<MealEntity>>() {
        public Set<MealEntity> get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.meals;
        }

        public void set(AirSegmentEntity airSegmentEntity, Set<MealEntity> set) {
            airSegmentEntity.meals = set;
        }
    }).setPropertyName("meals").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$meals_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$meals_state = value;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return MealEntity.AIR_SEGMENT;
        }
    }).build();
    /**
     * Primitive int amount. The column is nullable and carries the text default "-1" in its
     * definition, but the int field cannot hold null, so the property's set below decides what a
     * null value does.
     */
    public static final NumericAttribute<AirSegmentEntity, Integer> AIRHELP_COMPENSATION_AMOUNT = new AttributeBuilder("airhelpCompensationAmount", Integer.TYPE).setProperty(new IntProperty<AirSegmentEntity>() {
        public Integer get(AirSegmentEntity airSegmentEntity) {
            // Boxes the primitive, so this read never yields null even when the column allows
            // NULL.
            return Integer.valueOf(airSegmentEntity.airhelpCompensationAmount);
        }

        public void set(AirSegmentEntity airSegmentEntity, Integer num) {
            // A null is dropped and the field keeps its last value: with 250 stored, set(entity,
            // null) leaves 250. Without the guard, unboxing null would throw NullPointerException.
            if (num != null) {
                airSegmentEntity.airhelpCompensationAmount = num.intValue();
            }
        }

        // Primitive accessors from IntProperty, which let callers read and write the int without
        // an Integer in between.
        public int getInt(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.airhelpCompensationAmount;
        }

        public void setInt(AirSegmentEntity airSegmentEntity, int airhelpCompensationAmount) {
            airSegmentEntity.airhelpCompensationAmount = airhelpCompensationAmount;
        }
    }).setPropertyName("airhelpCompensationAmount").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$airhelpCompensationAmount_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$airhelpCompensationAmount_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("-1").buildNumeric();
    /**
     * Key column for the TravelAgencyEntity reference.
     */
    public static final QueryExpression<Integer> TRAVEL_AGENCY_ID = new AttributeBuilder<AirSegmentEntity, Integer>("travelAgency", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(TravelAgencyEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return TravelAgencyEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Travel agency relation. As with the other single references, requery's cascade saves and
     * deletes the agency row together with the segment.
     */
    public static final QueryAttribute<AirSegmentEntity, TravelAgencyEntity> TRAVEL_AGENCY = new AttributeBuilder<AirSegmentEntity, TravelAgencyEntity>("travelAgency", TravelAgencyEntity.class).setProperty(new Property<AirSegmentEntity, TravelAgencyEntity>() {
        public TravelAgencyEntity get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.travelAgency;
        }

        public void set(AirSegmentEntity airSegmentEntity, TravelAgencyEntity travelAgencyEntity) {
            airSegmentEntity.travelAgency = travelAgencyEntity;
        }
    }).setPropertyName("travelAgency").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$travelAgency_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$travelAgency_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(TravelAgencyEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return TravelAgencyEntity.ID;
        }
    }).setDeleteAction(ReferentialAction.NO_ACTION).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
    /**
     * Forecast rows joined through FlatDayWeatherForecastEntity.AIR_SEGMENT, held in a List, which
     * unlike the Set collections permits duplicate elements in memory. Only SAVE cascades, so
     * deleting a segment does not delete its forecast rows through requery.
     */
    public static final Attribute<AirSegmentEntity, List<FlatDayWeatherForecastEntity>> LIST_WEATHER_FORECAST = new ListAttributeBuilder("listWeatherForecast", List.class, FlatDayWeatherForecastEntity.class).setProperty(new Property<AirSegmentEntity, List<FlatDayWeatherForecastEntity>>() {
        public List<FlatDayWeatherForecastEntity> get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.listWeatherForecast;
        }

        public void set(AirSegmentEntity airSegmentEntity, List<FlatDayWeatherForecastEntity> list) {
            airSegmentEntity.listWeatherForecast = list;
        }
    }).setPropertyName("listWeatherForecast").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$listWeatherForecast_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$listWeatherForecast_state = value;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return FlatDayWeatherForecastEntity.AIR_SEGMENT;
        }
    }).build();
    /**
     * System reference rows joined through SystemReferenceEntity.AIR_SEGMENT. The attribute is
     * read-only and ONE_TO_MANY, and both SAVE and DELETE cascade, so these rows are saved and
     * deleted with the segment.
     */
    public static final Attribute<AirSegmentEntity, Set<SystemReferenceEntity>> SYSTEM_REF_IDS = new SetAttributeBuilder("systemRefIds", Set.class, SystemReferenceEntity.class).setProperty(new Property<AirSegmentEntity, Set<SystemReferenceEntity>>() {
        public Set<SystemReferenceEntity> get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.systemRefIds;
        }

        public void set(AirSegmentEntity airSegmentEntity, Set<SystemReferenceEntity> set) {
            airSegmentEntity.systemRefIds = set;
        }
    }).setPropertyName("systemRefIds").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$systemRefIds_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$systemRefIds_state = value;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        public Attribute get() {
            return SystemReferenceEntity.AIR_SEGMENT;
        }
    }).build();
    /**
     * Not a relation: the List<String> is kept in one column of this table. ListToStringConverter
     * translates between the list and the stored value on each write and read. Unlike the entity
     * collections above, it is writable and has a setter.
     */
    public static final QueryAttribute<AirSegmentEntity, List<String>> SERVICE_REF_IDS = new AttributeBuilder("serviceRefIds", List.class).setProperty(new Property<AirSegmentEntity, List<String>>() {
        public List<String> get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.serviceRefIds;
        }

        public void set(AirSegmentEntity airSegmentEntity, List<String> list) {
            airSegmentEntity.serviceRefIds = list;
        }
    }).setPropertyName("serviceRefIds").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$serviceRefIds_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$serviceRefIds_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new ListToStringConverter()).build();
    /**
     * Primitive boolean flag with the text default "false" in its column definition; the column is
     * nullable.
     */
    public static final QueryAttribute<AirSegmentEntity, Boolean> CREATED_VIA_MAIL_PARSER_FLOW = new AttributeBuilder("createdViaMailParserFlow", Boolean.TYPE).setProperty(new BooleanProperty<AirSegmentEntity>() {
        public Boolean get(AirSegmentEntity airSegmentEntity) {
            return Boolean.valueOf(airSegmentEntity.createdViaMailParserFlow);
        }

        public void set(AirSegmentEntity airSegmentEntity, Boolean bool) {
            // Ignores a null instead of unboxing it, so a NULL column leaves the field as it was;
            // for example, true stays true.
            if (bool != null) {
                airSegmentEntity.createdViaMailParserFlow = bool.booleanValue();
            }
        }

        public boolean getBoolean(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.createdViaMailParserFlow;
        }

        public void setBoolean(AirSegmentEntity airSegmentEntity, boolean createdViaMailParserFlow) {
            airSegmentEntity.createdViaMailParserFlow = createdViaMailParserFlow;
        }
    }).setPropertyName("createdViaMailParserFlow").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$createdViaMailParserFlow_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$createdViaMailParserFlow_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("false").build();
    /**
     * Non-nullable primitive flag with no default configured.
     */
    public static final QueryAttribute<AirSegmentEntity, Boolean> MANUALLY_CREATED = new AttributeBuilder("manuallyCreated", Boolean.TYPE).setProperty(new BooleanProperty<AirSegmentEntity>() {
        public Boolean get(AirSegmentEntity airSegmentEntity) {
            return Boolean.valueOf(airSegmentEntity.manuallyCreated);
        }

        public void set(AirSegmentEntity airSegmentEntity, Boolean bool) {
            // Unboxes with no null check, so a null here throws NullPointerException, in line with
            // the column being declared non-nullable. The other non-nullable primitive attributes
            // below follow the same pattern.
            airSegmentEntity.manuallyCreated = bool.booleanValue();
        }

        public boolean getBoolean(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.manuallyCreated;
        }

        public void setBoolean(AirSegmentEntity airSegmentEntity, boolean manuallyCreated) {
            airSegmentEntity.manuallyCreated = manuallyCreated;
        }
    }).setPropertyName("manuallyCreated").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$manuallyCreated_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$manuallyCreated_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Non-nullable long column for the weather update time. The value is stored as given; this
     * class does no unit or time-zone conversion.
     */
    public static final NumericAttribute<AirSegmentEntity, Long> WEATHER_LAST_UPDATED_MILLIS_UTC = new AttributeBuilder("weatherLastUpdatedMillisUtc", Long.TYPE).setProperty(new LongProperty<AirSegmentEntity>() {
        public Long get(AirSegmentEntity airSegmentEntity) {
            return Long.valueOf(airSegmentEntity.weatherLastUpdatedMillisUtc);
        }

        public void set(AirSegmentEntity airSegmentEntity, Long l) {
            // Unboxes directly, so a null reaching this setter throws NullPointerException.
            airSegmentEntity.weatherLastUpdatedMillisUtc = l.longValue();
        }

        // Primitive long accessors from LongProperty, which avoid a Long on each read or write.
        public long getLong(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.weatherLastUpdatedMillisUtc;
        }

        public void setLong(AirSegmentEntity airSegmentEntity, long weatherLastUpdatedMillisUtc) {
            airSegmentEntity.weatherLastUpdatedMillisUtc = weatherLastUpdatedMillisUtc;
        }
    }).setPropertyName("weatherLastUpdatedMillisUtc").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$weatherLastUpdatedMillisUtc_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$weatherLastUpdatedMillisUtc_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Non-nullable boolean whose set uses the same unguarded unboxing as MANUALLY_CREATED.
     */
    public static final QueryAttribute<AirSegmentEntity, Boolean> HAS_DYNAMIC_BRANDING = new AttributeBuilder("hasDynamicBranding", Boolean.TYPE).setProperty(new BooleanProperty<AirSegmentEntity>() {
        public Boolean get(AirSegmentEntity airSegmentEntity) {
            return Boolean.valueOf(airSegmentEntity.hasDynamicBranding);
        }

        public void set(AirSegmentEntity airSegmentEntity, Boolean bool) {
            airSegmentEntity.hasDynamicBranding = bool.booleanValue();
        }

        public boolean getBoolean(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.hasDynamicBranding;
        }

        public void setBoolean(AirSegmentEntity airSegmentEntity, boolean hasDynamicBranding) {
            airSegmentEntity.hasDynamicBranding = hasDynamicBranding;
        }
    }).setPropertyName("hasDynamicBranding").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$hasDynamicBranding_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$hasDynamicBranding_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Primary key. setKey and setGenerated mark the value as assigned by the database on insert,
     * and setReadOnly keeps it out of updates. buildNumeric makes it a numeric attribute for
     * comparison queries. The entity exposes getId but no setter.
     */
    public static final NumericAttribute<AirSegmentEntity, Integer> ID = new AttributeBuilder("id", Integer.class).setProperty(new Property<AirSegmentEntity, Integer>() {
        public Integer get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.id;
        }

        public void set(AirSegmentEntity airSegmentEntity, Integer num) {
            // The only writer of the id in this class, since no public setter exists; this is the
            // path requery uses to place the key into the entity.
            airSegmentEntity.id = num;
        }
    }).setPropertyName("id").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$id_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$id_state = value;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    // The "index" property is stored in the "product_index" column.
    public static final NumericAttribute<AirSegmentEntity, Integer> INDEX = new AttributeBuilder("product_index", Integer.TYPE).setProperty(new IntProperty<AirSegmentEntity>() {
        // Boxes the int index, so this read never returns null even though product_index is
        // nullable.
        public Integer get(AirSegmentEntity airSegmentEntity) {
            return Integer.valueOf(airSegmentEntity.index);
        }

        public void set(AirSegmentEntity airSegmentEntity, Integer num) {
            // When product_index is NULL, the value is dropped and the field keeps its earlier
            // int; for example, 2 stays 2 instead of failing on unboxing.
            if (num != null) {
                airSegmentEntity.index = num.intValue();
            }
        }

        // Primitive int accessors from IntProperty for the index.
        public int getInt(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.index;
        }

        public void setInt(AirSegmentEntity airSegmentEntity, int index) {
            airSegmentEntity.index = index;
        }
    }).setPropertyName("index").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$index_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$index_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable title text. buildString yields a StringAttribute, which adds string operations such
     * as like to queries on this column.
     */
    public static final StringAttribute<AirSegmentEntity, String> TITLE = new AttributeBuilder("title", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.title;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.title = str;
        }
    }).setPropertyName("title").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$title_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$title_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Nullable reference id text, stored and queried as a plain string. setUnique(false) means
     * duplicates across segments are allowed.
     */
    public static final StringAttribute<AirSegmentEntity, String> REF_ID = new AttributeBuilder("refId", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.refId;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.refId = str;
        }
    }).setPropertyName("refId").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$refId_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$refId_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Free-text description column, nullable and loaded eagerly with the rest of the row.
     */
    public static final StringAttribute<AirSegmentEntity, String> DESCRIPTION = new AttributeBuilder("description", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.description;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.description = str;
        }
    }).setPropertyName("description").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$description_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$description_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Enum column for ProductType with no converter set here, so its stored form follows requery's
     * default handling of enums.
     */
    public static final QueryAttribute<AirSegmentEntity, ProductType> TYPE = new AttributeBuilder("type", ProductType.class).setProperty(new Property<AirSegmentEntity, ProductType>() {
        public ProductType get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.type;
        }

        public void set(AirSegmentEntity airSegmentEntity, ProductType productType) {
            airSegmentEntity.type = productType;
        }
    }).setPropertyName("type").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$type_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$type_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Enum column for ProductStatus, configured the same way as TYPE.
     */
    public static final QueryAttribute<AirSegmentEntity, ProductStatus> STATUS = new AttributeBuilder("status", ProductStatus.class).setProperty(new Property<AirSegmentEntity, ProductStatus>() {
        public ProductStatus get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.status;
        }

        public void set(AirSegmentEntity airSegmentEntity, ProductStatus productStatus) {
            airSegmentEntity.status = productStatus;
        }
    }).setPropertyName("status").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$status_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$status_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Nullable arrival gate text.
     */
    public static final StringAttribute<AirSegmentEntity, String> ARRIVAL_GATE = new AttributeBuilder("arrivalGate", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.arrivalGate;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.arrivalGate = str;
        }
    }).setPropertyName("arrivalGate").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$arrivalGate_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$arrivalGate_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * NEW_ARRIVAL_TERMINAL and ARRIVAL_TERMINAL are separate columns; nothing in this class copies
     * one into the other or keeps them in step.
     */
    public static final StringAttribute<AirSegmentEntity, String> NEW_ARRIVAL_TERMINAL = new AttributeBuilder("newArrivalTerminal", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.newArrivalTerminal;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.newArrivalTerminal = str;
        }
    }).setPropertyName("newArrivalTerminal").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$newArrivalTerminal_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$newArrivalTerminal_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Arrival terminal text, nullable and independent of NEW_ARRIVAL_TERMINAL.
     */
    public static final StringAttribute<AirSegmentEntity, String> ARRIVAL_TERMINAL = new AttributeBuilder("arrivalTerminal", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.arrivalTerminal;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.arrivalTerminal = str;
        }
    }).setPropertyName("arrivalTerminal").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$arrivalTerminal_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$arrivalTerminal_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Seat map kept as a single nullable string; this class neither parses nor checks its
     * contents.
     */
    public static final StringAttribute<AirSegmentEntity, String> SEAT_MAP = new AttributeBuilder("seatMap", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.seatMap;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.seatMap = str;
        }
    }).setPropertyName("seatMap").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$seatMap_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$seatMap_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Currency text that goes with AIRHELP_COMPENSATION_AMOUNT. It is a separate nullable column,
     * so an amount may be stored without a currency and the reverse; the pairing is not enforced
     * here.
     */
    public static final StringAttribute<AirSegmentEntity, String> AIRHELP_COMPENSATION_CURRENCY = new AttributeBuilder("airhelpCompensationCurrency", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.airhelpCompensationCurrency;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.airhelpCompensationCurrency = str;
        }
    }).setPropertyName("airhelpCompensationCurrency").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$airhelpCompensationCurrency_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$airhelpCompensationCurrency_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Nullable link text, stored as an ordinary string column.
     */
    public static final StringAttribute<AirSegmentEntity, String> AIRHELP_URL = new AttributeBuilder("airhelpUrl", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.airhelpUrl;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.airhelpUrl = str;
        }
    }).setPropertyName("airhelpUrl").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$airhelpUrl_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$airhelpUrl_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Departure terminal text, kept apart from NEW_DEPARTURE_TERMINAL.
     */
    public static final StringAttribute<AirSegmentEntity, String> DEPARTURE_TERMINAL = new AttributeBuilder("departureTerminal", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.departureTerminal;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.departureTerminal = str;
        }
    }).setPropertyName("departureTerminal").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$departureTerminal_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$departureTerminal_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Nullable equipment text.
     */
    public static final StringAttribute<AirSegmentEntity, String> EQUIPMENT = new AttributeBuilder("equipment", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.equipment;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.equipment = str;
        }
    }).setPropertyName("equipment").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$equipment_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$equipment_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Departure gate text, kept apart from NEW_DEPARTURE_GATE.
     */
    public static final StringAttribute<AirSegmentEntity, String> DEPARTURE_GATE = new AttributeBuilder("departureGate", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.departureGate;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.departureGate = str;
        }
    }).setPropertyName("departureGate").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$departureGate_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$departureGate_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Non-nullable flag. Like the other primitive booleans without a null guard, its set throws on
     * null.
     */
    public static final QueryAttribute<AirSegmentEntity, Boolean> HAS_FLIGHT_CHANGES = new AttributeBuilder("hasFlightChanges", Boolean.TYPE).setProperty(new BooleanProperty<AirSegmentEntity>() {
        public Boolean get(AirSegmentEntity airSegmentEntity) {
            return Boolean.valueOf(airSegmentEntity.hasFlightChanges);
        }

        public void set(AirSegmentEntity airSegmentEntity, Boolean bool) {
            airSegmentEntity.hasFlightChanges = bool.booleanValue();
        }

        public boolean getBoolean(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.hasFlightChanges;
        }

        public void setBoolean(AirSegmentEntity airSegmentEntity, boolean hasFlightChanges) {
            airSegmentEntity.hasFlightChanges = hasFlightChanges;
        }
    }).setPropertyName("hasFlightChanges").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$hasFlightChanges_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$hasFlightChanges_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Nullable confirmation number text. It is not unique, so several segments can carry the same
     * value.
     */
    public static final StringAttribute<AirSegmentEntity, String> CONFIRMATION_NUMBER = new AttributeBuilder("confirmationNumber", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.confirmationNumber;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.confirmationNumber = str;
        }
    }).setPropertyName("confirmationNumber").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$confirmationNumber_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$confirmationNumber_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Nullable disruption reason text, stored alongside the other AIRHELP_ columns with no link
     * enforced between them.
     */
    public static final StringAttribute<AirSegmentEntity, String> AIRHELP_DISRUPTION_REASON = new AttributeBuilder("airhelpDisruptionReason", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.airhelpDisruptionReason;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.airhelpDisruptionReason = str;
        }
    }).setPropertyName("airhelpDisruptionReason").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$airhelpDisruptionReason_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$airhelpDisruptionReason_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * New departure terminal, held beside DEPARTURE_TERMINAL in its own column.
     */
    public static final StringAttribute<AirSegmentEntity, String> NEW_DEPARTURE_TERMINAL = new AttributeBuilder("newDepartureTerminal", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.newDepartureTerminal;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.newDepartureTerminal = str;
        }
    }).setPropertyName("newDepartureTerminal").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$newDepartureTerminal_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$newDepartureTerminal_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Non-nullable cancellation flag. The property name isCancelled is why the getter further down
     * is isIsCancelled.
     */
    public static final QueryAttribute<AirSegmentEntity, Boolean> IS_CANCELLED = new AttributeBuilder("isCancelled", Boolean.TYPE).setProperty(new BooleanProperty<AirSegmentEntity>() {
        public Boolean get(AirSegmentEntity airSegmentEntity) {
            return Boolean.valueOf(airSegmentEntity.isCancelled);
        }

        public void set(AirSegmentEntity airSegmentEntity, Boolean bool) {
            airSegmentEntity.isCancelled = bool.booleanValue();
        }

        public boolean getBoolean(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.isCancelled;
        }

        public void setBoolean(AirSegmentEntity airSegmentEntity, boolean isCancelled) {
            airSegmentEntity.isCancelled = isCancelled;
        }
    }).setPropertyName("isCancelled").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$isCancelled_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$isCancelled_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * New departure gate, held beside DEPARTURE_GATE in its own column.
     */
    public static final StringAttribute<AirSegmentEntity, String> NEW_DEPARTURE_GATE = new AttributeBuilder("newDepartureGate", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.newDepartureGate;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.newDepartureGate = str;
        }
    }).setPropertyName("newDepartureGate").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$newDepartureGate_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$newDepartureGate_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Nullable URL text column.
     */
    public static final StringAttribute<AirSegmentEntity, String> TRAVEL_RESTRICTIONS_URL = new AttributeBuilder("travelRestrictionsUrl", String.class).setProperty(new Property<AirSegmentEntity, String>() {
        public String get(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.travelRestrictionsUrl;
        }

        public void set(AirSegmentEntity airSegmentEntity, String str) {
            airSegmentEntity.travelRestrictionsUrl = str;
        }
    }).setPropertyName("travelRestrictionsUrl").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$travelRestrictionsUrl_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$travelRestrictionsUrl_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Non-nullable long duration; it is stored exactly as set, with no check against the start and
     * end dates.
     */
    public static final NumericAttribute<AirSegmentEntity, Long> DURATION_MINUTES = new AttributeBuilder("durationMinutes", Long.TYPE).setProperty(new LongProperty<AirSegmentEntity>() {
        public Long get(AirSegmentEntity airSegmentEntity) {
            return Long.valueOf(airSegmentEntity.durationMinutes);
        }

        public void set(AirSegmentEntity airSegmentEntity, Long l) {
            airSegmentEntity.durationMinutes = l.longValue();
        }

        public long getLong(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.durationMinutes;
        }

        public void setLong(AirSegmentEntity airSegmentEntity, long durationMinutes) {
            airSegmentEntity.durationMinutes = durationMinutes;
        }
    }).setPropertyName("durationMinutes").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$durationMinutes_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$durationMinutes_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Non-nullable long for the last flight status update, handled like
     * WEATHER_LAST_UPDATED_MILLIS_UTC.
     */
    public static final NumericAttribute<AirSegmentEntity, Long> FLIGHT_STATUS_LAST_UPDATED_MILLIS_UTC = new AttributeBuilder("flightStatusLastUpdatedMillisUtc", Long.TYPE).setProperty(new LongProperty<AirSegmentEntity>() {
        public Long get(AirSegmentEntity airSegmentEntity) {
            return Long.valueOf(airSegmentEntity.flightStatusLastUpdatedMillisUtc);
        }

        public void set(AirSegmentEntity airSegmentEntity, Long l) {
            airSegmentEntity.flightStatusLastUpdatedMillisUtc = l.longValue();
        }

        public long getLong(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.flightStatusLastUpdatedMillisUtc;
        }

        public void setLong(AirSegmentEntity airSegmentEntity, long flightStatusLastUpdatedMillisUtc) {
            airSegmentEntity.flightStatusLastUpdatedMillisUtc = flightStatusLastUpdatedMillisUtc;
        }
    }).setPropertyName("flightStatusLastUpdatedMillisUtc").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$flightStatusLastUpdatedMillisUtc_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$flightStatusLastUpdatedMillisUtc_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Non-nullable flag, separate from HAS_FLIGHT_CHANGES; no code here keeps the two flags
     * consistent.
     */
    public static final QueryAttribute<AirSegmentEntity, Boolean> SCHEDULE_CHANGED = new AttributeBuilder("scheduleChanged", Boolean.TYPE).setProperty(new BooleanProperty<AirSegmentEntity>() {
        public Boolean get(AirSegmentEntity airSegmentEntity) {
            return Boolean.valueOf(airSegmentEntity.scheduleChanged);
        }

        public void set(AirSegmentEntity airSegmentEntity, Boolean bool) {
            airSegmentEntity.scheduleChanged = bool.booleanValue();
        }

        public boolean getBoolean(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.scheduleChanged;
        }

        public void setBoolean(AirSegmentEntity airSegmentEntity, boolean scheduleChanged) {
            airSegmentEntity.scheduleChanged = scheduleChanged;
        }
    }).setPropertyName("scheduleChanged").setPropertyState(new Property<AirSegmentEntity, PropertyState>() {
        public PropertyState get(AirSegmentEntity entity) {
            return entity.$scheduleChanged_state;
        }

        public void set(AirSegmentEntity entity, PropertyState value) {
            entity.$scheduleChanged_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Entity descriptor. It names AbstractAirSegmentEntity as the base type, turns on caching, and
     * leaves the entity mutable, writable, non-view and stateful, so the $…_state fields are in
     * use. Every attribute goes through addAttribute and every key expression through
     * addExpression. A static attribute left out of this chain would be unknown to requery even
     * though the field exists.
     */
    public static final Type<AirSegmentEntity> $TYPE = new TypeBuilder(AirSegmentEntity.class, "AirSegmentEntity").setBaseType(AbstractAirSegmentEntity.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<AirSegmentEntity>() {
        // Factory requery calls when it needs a fresh instance, for example before filling one
        // from a query row; it uses the implicit no-argument constructor.
        public AirSegmentEntity get() {
            return new AirSegmentEntity();
        }
    }).setProxyProvider(new Function<AirSegmentEntity, EntityProxy<AirSegmentEntity>>() {
        // Returns the instance's own proxy, so requery works on the same state that the public
        // getters and setters use.
        public EntityProxy<AirSegmentEntity> apply(AirSegmentEntity airSegmentEntity) {
            return airSegmentEntity.$proxy;
        }
    }).addAttribute(TRAVEL_RESTRICTIONS_URL).addAttribute(AIRHELP_COMPENSATION_CURRENCY).addAttribute(END_DATE).addAttribute(OPERATING_CARRIER).addAttribute(TRAVELLERS).addAttribute(DEPARTURE_TERMINAL).addAttribute(OWNER).addAttribute(STATUS).addAttribute(FROM_LOCATION).addAttribute(AIRHELP_DISRUPTION_REASON).addAttribute(TRAVEL_AGENCY).addAttribute(ID).addAttribute(INDEX).addAttribute(FLIGHT_STATUS_LAST_UPDATED_MILLIS_UTC).addAttribute(CHECK_IN).addAttribute(TYPE).addAttribute(NEW_DEPARTURE_TERMINAL).addAttribute(HAS_DYNAMIC_BRANDING).addAttribute(SERVICE_REF_IDS).addAttribute(MEALS).addAttribute(MANUALLY_CREATED).addAttribute(LIST_WEATHER_FORECAST).addAttribute(SYSTEM_REF_IDS).addAttribute(DEPARTURE_GATE).addAttribute(NEW_SCHEDULED_DEPARTURE).addAttribute(CREATED_VIA_MAIL_PARSER_FLOW).addAttribute(FLIGHT).addAttribute(HAS_FLIGHT_CHANGES).addAttribute(REF_ID).addAttribute(NEW_ARRIVAL_TERMINAL).addAttribute(SCHEDULE_CHANGED).addAttribute(WEATHER_LAST_UPDATED_MILLIS_UTC).addAttribute(SEAT_MAP).addAttribute(ESTIMATED_ARRIVAL).addAttribute(BOOKING_CLASS).addAttribute(ARRIVAL_TERMINAL).addAttribute(EQUIPMENT).addAttribute(IS_CANCELLED).addAttribute(NEW_DEPARTURE_GATE).addAttribute(ESTIMATED_DEPARTURE).addAttribute(DESCRIPTION).addAttribute(DURATION_MINUTES).addAttribute(CONFIRMATION_NUMBER).addAttribute(AIRHELP_COMPENSATION_AMOUNT).addAttribute(NEW_SCHEDULED_ARRIVAL).addAttribute(MARKETING_CARRIER).addAttribute(START_DATE).addAttribute(AIRHELP_URL).addAttribute(BAGGAGE_ALLOWANCE).addAttribute(TO_LOCATION).addAttribute(TITLE).addAttribute(ARRIVAL_GATE).addExpression(TO_LOCATION_ID).addExpression(FROM_LOCATION_ID).addExpression(CHECK_IN_ID).addExpression(BOOKING_CLASS_ID).addExpression(TRAVEL_AGENCY_ID).addExpression(ESTIMATED_DEPARTURE_ID).addExpression(OWNER_ID).addExpression(MARKETING_CARRIER_ID).addExpression(ESTIMATED_ARRIVAL_ID).addExpression(NEW_SCHEDULED_DEPARTURE_ID).addExpression(FLIGHT_ID).addExpression(START_DATE_ID).addExpression(OPERATING_CARRIER_ID).addExpression(END_DATE_ID).addExpression(NEW_SCHEDULED_ARRIVAL_ID).build();
    /**
     * PropertyState for airhelpCompensationAmount. Each $…_state field here is touched only
     * through the matching state Property above, never by the getters and setters.
     */
    private PropertyState $airhelpCompensationAmount_state;
    private PropertyState $airhelpCompensationCurrency_state;
    private PropertyState $airhelpDisruptionReason_state;
    private PropertyState $airhelpUrl_state;
    private PropertyState $arrivalGate_state;
    private PropertyState $arrivalTerminal_state;
    private PropertyState $baggageAllowance_state;
    private PropertyState $bookingClass_state;
    private PropertyState $checkIn_state;
    private PropertyState $confirmationNumber_state;
    private PropertyState $createdViaMailParserFlow_state;
    private PropertyState $departureGate_state;
    private PropertyState $departureTerminal_state;
    private PropertyState $description_state;
    private PropertyState $durationMinutes_state;
    private PropertyState $endDate_state;
    private PropertyState $equipment_state;
    private PropertyState $estimatedArrival_state;
    private PropertyState $estimatedDeparture_state;
    private PropertyState $flightStatusLastUpdatedMillisUtc_state;
    private PropertyState $flight_state;
    private PropertyState $fromLocation_state;
    private PropertyState $hasDynamicBranding_state;
    private PropertyState $hasFlightChanges_state;
    /**
     * State for the generated key, written by the proxy when the id is loaded or assigned.
     */
    private PropertyState $id_state;
    private PropertyState $index_state;
    private PropertyState $isCancelled_state;
    private PropertyState $listWeatherForecast_state;
    private PropertyState $manuallyCreated_state;
    private PropertyState $marketingCarrier_state;
    private PropertyState $meals_state;
    private PropertyState $newArrivalTerminal_state;
    private PropertyState $newDepartureGate_state;
    private PropertyState $newDepartureTerminal_state;
    private PropertyState $newScheduledArrival_state;
    private PropertyState $newScheduledDeparture_state;
    private PropertyState $operatingCarrier_state;
    private PropertyState $owner_state;
    private PropertyState $refId_state;
    private PropertyState $scheduleChanged_state;
    private PropertyState $seatMap_state;
    private PropertyState $serviceRefIds_state;
    private PropertyState $startDate_state;
    private PropertyState $status_state;
    private PropertyState $systemRefIds_state;
    private PropertyState $title_state;
    private PropertyState $toLocation_state;
    private PropertyState $travelAgency_state;
    private PropertyState $travelRestrictionsUrl_state;
    private PropertyState $travellers_state;
    private PropertyState $type_state;
    private PropertyState $weatherLastUpdatedMillisUtc_state;
    /**
     * One proxy per instance, built from $TYPE, which already exists because static initialisers
     * run before any instance field. transient keeps it out of Java serialization, and final binds
     * each instance to a single proxy.
     */
    private final transient EntityProxy<AirSegmentEntity> $proxy = new EntityProxy(this, $TYPE);

    /**
     * Reads through the proxy instead of the field so requery can apply its loading and state
     * rules. The cast matches FLIGHT's declared FlightEntity type.
     */
    public FlightEntity getFlight() {
        return (FlightEntity) this.$proxy.get(FLIGHT);
    }

    /**
     * Setting through the proxy records the change in $flight_state, so the next save writes the
     * new key. Because SAVE cascades, that save also saves the new flight.
     */
    public void setFlight(FlightEntity flight) {
        this.$proxy.set(FLIGHT, flight);
    }

    public CabinEntity getBookingClass() {
        return (CabinEntity) this.$proxy.get(BOOKING_CLASS);
    }

    /**
     * Replaces the cabin reference through the proxy; null is accepted because the column is
     * nullable.
     */
    public void setBookingClass(CabinEntity bookingClass) {
        this.$proxy.set(BOOKING_CLASS, bookingClass);
    }

    public AirlineEntity getMarketingCarrier() {
        return (AirlineEntity) this.$proxy.get(MARKETING_CARRIER);
    }

    /**
     * Changes only the marketing carrier; the operating carrier keeps its own value.
     */
    public void setMarketingCarrier(AirlineEntity marketingCarrier) {
        this.$proxy.set(MARKETING_CARRIER, marketingCarrier);
    }

    public AirlineEntity getOperatingCarrier() {
        return (AirlineEntity) this.$proxy.get(OPERATING_CARRIER);
    }

    public void setOperatingCarrier(AirlineEntity operatingCarrier) {
        this.$proxy.set(OPERATING_CARRIER, operatingCarrier);
    }

    public CheckinEntity getCheckIn() {
        return (CheckinEntity) this.$proxy.get(CHECK_IN);
    }

    public void setCheckIn(CheckinEntity checkIn) {
        this.$proxy.set(CHECK_IN, checkIn);
    }

    /**
     * Returns the linked start DateTimeEntity, or null when none is linked, since the relation is
     * nullable.
     */
    public DateTimeEntity getStartDate() {
        return (DateTimeEntity) this.$proxy.get(START_DATE);
    }

    public void setStartDate(DateTimeEntity startDate) {
        this.$proxy.set(START_DATE, startDate);
    }

    public DateTimeEntity getEndDate() {
        return (DateTimeEntity) this.$proxy.get(END_DATE);
    }

    public void setEndDate(DateTimeEntity endDate) {
        this.$proxy.set(END_DATE, endDate);
    }

    public LocationEntity getToLocation() {
        return (LocationEntity) this.$proxy.get(TO_LOCATION);
    }

    public void setToLocation(LocationEntity toLocation) {
        this.$proxy.set(TO_LOCATION, toLocation);
    }

    public LocationEntity getFromLocation() {
        return (LocationEntity) this.$proxy.get(FROM_LOCATION);
    }

    public void setFromLocation(LocationEntity fromLocation) {
        this.$proxy.set(FROM_LOCATION, fromLocation);
    }

    /**
     * Returns the owning trip, or null for a segment with no trip, including one whose trip was
     * deleted and whose key SET_NULL cleared.
     */
    public TripDetailsEntity getOwner() {
        return (TripDetailsEntity) this.$proxy.get(OWNER);
    }

    /**
     * Sets the owning trip through the proxy; the trip's AIR_SEGMENTS collection is the mapped
     * inverse of this value.
     */
    public void setOwner(TripDetailsEntity owner) {
        this.$proxy.set(OWNER, owner);
    }

    public DateTimeEntity getEstimatedDeparture() {
        return (DateTimeEntity) this.$proxy.get(ESTIMATED_DEPARTURE);
    }

    public void setEstimatedDeparture(DateTimeEntity estimatedDeparture) {
        this.$proxy.set(ESTIMATED_DEPARTURE, estimatedDeparture);
    }

    public DateTimeEntity getEstimatedArrival() {
        return (DateTimeEntity) this.$proxy.get(ESTIMATED_ARRIVAL);
    }

    public void setEstimatedArrival(DateTimeEntity estimatedArrival) {
        this.$proxy.set(ESTIMATED_ARRIVAL, estimatedArrival);
    }

    public DateTimeEntity getNewScheduledDeparture() {
        return (DateTimeEntity) this.$proxy.get(NEW_SCHEDULED_DEPARTURE);
    }

    public void setNewScheduledDeparture(DateTimeEntity newScheduledDeparture) {
        this.$proxy.set(NEW_SCHEDULED_DEPARTURE, newScheduledDeparture);
    }

    public DateTimeEntity getNewScheduledArrival() {
        return (DateTimeEntity) this.$proxy.get(NEW_SCHEDULED_ARRIVAL);
    }

    public void setNewScheduledArrival(DateTimeEntity newScheduledArrival) {
        this.$proxy.set(NEW_SCHEDULED_ARRIVAL, newScheduledArrival);
    }

    /**
     * The set comes from the proxy. There is no setTravellers, because the attribute is read-only
     * and filled from each traveller's owner key.
     */
    public Set<AirTravellerEntity> getTravellers() {
        return (Set) this.$proxy.get(TRAVELLERS);
    }

    /**
     * Baggage set from the proxy; like the other inverse collections, it has no setter.
     */
    public Set<BaggageEntity> getBaggageAllowance() {
        return (Set) this.$proxy.get(BAGGAGE_ALLOWANCE);
    }

    /**
     * Meal set from the proxy; it has no setter.
     */
    public Set<MealEntity> getMeals() {
        return (Set) this.$proxy.get(MEALS);
    }

    /**
     * Unboxes the proxy's Integer. The property's get always boxes the int field, so this path
     * does not meet null.
     */
    public int getAirhelpCompensationAmount() {
        return ((Integer) this.$proxy.get(AIRHELP_COMPENSATION_AMOUNT)).intValue();
    }

    /**
     * Boxes the int and passes it through the proxy so that the change is tracked.
     */
    public void setAirhelpCompensationAmount(int airhelpCompensationAmount) {
        this.$proxy.set(AIRHELP_COMPENSATION_AMOUNT, Integer.valueOf(airhelpCompensationAmount));
    }

    public TravelAgencyEntity getTravelAgency() {
        return (TravelAgencyEntity) this.$proxy.get(TRAVEL_AGENCY);
    }

    public void setTravelAgency(TravelAgencyEntity travelAgency) {
        this.$proxy.set(TRAVEL_AGENCY, travelAgency);
    }

    /**
     * Forecast list from the proxy; no setter exists, because the attribute is read-only.
     */
    public List<FlatDayWeatherForecastEntity> getListWeatherForecast() {
        return (List) this.$proxy.get(LIST_WEATHER_FORECAST);
    }

    public Set<SystemReferenceEntity> getSystemRefIds() {
        return (Set) this.$proxy.get(SYSTEM_REF_IDS);
    }

    /**
     * Returns the list held by the entity. Conversion to and from the stored column happens in
     * ListToStringConverter, not here.
     */
    public List<String> getServiceRefIds() {
        return (List) this.$proxy.get(SERVICE_REF_IDS);
    }

    /**
     * Replaces the whole list through the proxy, so the change is tracked and converted again on
     * the next save.
     */
    public void setServiceRefIds(List<String> serviceRefIds) {
        this.$proxy.set(SERVICE_REF_IDS, serviceRefIds);
    }

    /**
     * Unboxes the proxy's Boolean; the property's get always boxes the primitive field.
     */
    public boolean isCreatedViaMailParserFlow() {
        return ((Boolean) this.$proxy.get(CREATED_VIA_MAIL_PARSER_FLOW)).booleanValue();
    }

    public void setCreatedViaMailParserFlow(boolean createdViaMailParserFlow) {
        this.$proxy.set(CREATED_VIA_MAIL_PARSER_FLOW, Boolean.valueOf(createdViaMailParserFlow));
    }

    public boolean isManuallyCreated() {
        return ((Boolean) this.$proxy.get(MANUALLY_CREATED)).booleanValue();
    }

    /**
     * Takes a primitive, so this public path can never pass the null that the property's set would
     * reject.
     */
    public void setManuallyCreated(boolean manuallyCreated) {
        this.$proxy.set(MANUALLY_CREATED, Boolean.valueOf(manuallyCreated));
    }

    /**
     * Returns the stored weather update time as a long, unchanged.
     */
    public long getWeatherLastUpdatedMillisUtc() {
        return ((Long) this.$proxy.get(WEATHER_LAST_UPDATED_MILLIS_UTC)).longValue();
    }

    public void setWeatherLastUpdatedMillisUtc(long weatherLastUpdatedMillisUtc) {
        this.$proxy.set(WEATHER_LAST_UPDATED_MILLIS_UTC, Long.valueOf(weatherLastUpdatedMillisUtc));
    }

    public boolean isHasDynamicBranding() {
        return ((Boolean) this.$proxy.get(HAS_DYNAMIC_BRANDING)).booleanValue();
    }

    public void setHasDynamicBranding(boolean hasDynamicBranding) {
        this.$proxy.set(HAS_DYNAMIC_BRANDING, Boolean.valueOf(hasDynamicBranding));
    }

    /**
     * Returns the key through the proxy as an Integer; no setter exists, because the database
     * assigns it.
     */
    public Integer getId() {
        return (Integer) this.$proxy.get(ID);
    }

    /**
     * Unboxes the index read through the proxy.
     */
    public int getIndex() {
        return ((Integer) this.$proxy.get(INDEX)).intValue();
    }

    /**
     * Stores the index through the proxy; it lands in the product_index column.
     */
    public void setIndex(int index) {
        this.$proxy.set(INDEX, Integer.valueOf(index));
    }

    public String getTitle() {
        return (String) this.$proxy.get(TITLE);
    }

    public void setTitle(String title) {
        this.$proxy.set(TITLE, title);
    }

    public String getRefId() {
        return (String) this.$proxy.get(REF_ID);
    }

    public void setRefId(String refId) {
        this.$proxy.set(REF_ID, refId);
    }

    public String getDescription() {
        return (String) this.$proxy.get(DESCRIPTION);
    }

    public void setDescription(String description) {
        this.$proxy.set(DESCRIPTION, description);
    }

    /**
     * Returns the ProductType enum, or null, since the column is nullable.
     */
    public ProductType getType() {
        return (ProductType) this.$proxy.get(TYPE);
    }

    public void setType(ProductType type) {
        this.$proxy.set(TYPE, type);
    }

    /**
     * Returns the ProductStatus enum, or null, since the column is nullable.
     */
    public ProductStatus getStatus() {
        return (ProductStatus) this.$proxy.get(STATUS);
    }

    public void setStatus(ProductStatus status) {
        this.$proxy.set(STATUS, status);
    }

    public String getArrivalGate() {
        return (String) this.$proxy.get(ARRIVAL_GATE);
    }

    public void setArrivalGate(String arrivalGate) {
        this.$proxy.set(ARRIVAL_GATE, arrivalGate);
    }

    public String getNewArrivalTerminal() {
        return (String) this.$proxy.get(NEW_ARRIVAL_TERMINAL);
    }

    public void setNewArrivalTerminal(String newArrivalTerminal) {
        this.$proxy.set(NEW_ARRIVAL_TERMINAL, newArrivalTerminal);
    }

    public String getArrivalTerminal() {
        return (String) this.$proxy.get(ARRIVAL_TERMINAL);
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.$proxy.set(ARRIVAL_TERMINAL, arrivalTerminal);
    }

    public String getSeatMap() {
        return (String) this.$proxy.get(SEAT_MAP);
    }

    public void setSeatMap(String seatMap) {
        this.$proxy.set(SEAT_MAP, seatMap);
    }

    public String getAirhelpCompensationCurrency() {
        return (String) this.$proxy.get(AIRHELP_COMPENSATION_CURRENCY);
    }

    public void setAirhelpCompensationCurrency(String airhelpCompensationCurrency) {
        this.$proxy.set(AIRHELP_COMPENSATION_CURRENCY, airhelpCompensationCurrency);
    }

    public String getAirhelpUrl() {
        return (String) this.$proxy.get(AIRHELP_URL);
    }

    public void setAirhelpUrl(String airhelpUrl) {
        this.$proxy.set(AIRHELP_URL, airhelpUrl);
    }

    public String getDepartureTerminal() {
        return (String) this.$proxy.get(DEPARTURE_TERMINAL);
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.$proxy.set(DEPARTURE_TERMINAL, departureTerminal);
    }

    public String getEquipment() {
        return (String) this.$proxy.get(EQUIPMENT);
    }

    public void setEquipment(String equipment) {
        this.$proxy.set(EQUIPMENT, equipment);
    }

    public String getDepartureGate() {
        return (String) this.$proxy.get(DEPARTURE_GATE);
    }

    public void setDepartureGate(String departureGate) {
        this.$proxy.set(DEPARTURE_GATE, departureGate);
    }

    public boolean isHasFlightChanges() {
        return ((Boolean) this.$proxy.get(HAS_FLIGHT_CHANGES)).booleanValue();
    }

    public void setHasFlightChanges(boolean hasFlightChanges) {
        this.$proxy.set(HAS_FLIGHT_CHANGES, Boolean.valueOf(hasFlightChanges));
    }

    public String getConfirmationNumber() {
        return (String) this.$proxy.get(CONFIRMATION_NUMBER);
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.$proxy.set(CONFIRMATION_NUMBER, confirmationNumber);
    }

    public String getAirhelpDisruptionReason() {
        return (String) this.$proxy.get(AIRHELP_DISRUPTION_REASON);
    }

    public void setAirhelpDisruptionReason(String airhelpDisruptionReason) {
        this.$proxy.set(AIRHELP_DISRUPTION_REASON, airhelpDisruptionReason);
    }

    public String getNewDepartureTerminal() {
        return (String) this.$proxy.get(NEW_DEPARTURE_TERMINAL);
    }

    public void setNewDepartureTerminal(String newDepartureTerminal) {
        this.$proxy.set(NEW_DEPARTURE_TERMINAL, newDepartureTerminal);
    }

    /**
     * Getter for IS_CANCELLED; the doubled prefix comes from the property name isCancelled.
     */
    public boolean isIsCancelled() {
        return ((Boolean) this.$proxy.get(IS_CANCELLED)).booleanValue();
    }

    /**
     * Updates the cancellation flag through the proxy. The primitive argument means no null can
     * reach the unguarded property setter.
     */
    public void setIsCancelled(boolean isCancelled) {
        this.$proxy.set(IS_CANCELLED, Boolean.valueOf(isCancelled));
    }

    public String getNewDepartureGate() {
        return (String) this.$proxy.get(NEW_DEPARTURE_GATE);
    }

    public void setNewDepartureGate(String newDepartureGate) {
        this.$proxy.set(NEW_DEPARTURE_GATE, newDepartureGate);
    }

    public String getTravelRestrictionsUrl() {
        return (String) this.$proxy.get(TRAVEL_RESTRICTIONS_URL);
    }

    public void setTravelRestrictionsUrl(String travelRestrictionsUrl) {
        this.$proxy.set(TRAVEL_RESTRICTIONS_URL, travelRestrictionsUrl);
    }

    /**
     * Returns the duration as stored, with no recomputation from the dates.
     */
    public long getDurationMinutes() {
        return ((Long) this.$proxy.get(DURATION_MINUTES)).longValue();
    }

    public void setDurationMinutes(long durationMinutes) {
        this.$proxy.set(DURATION_MINUTES, Long.valueOf(durationMinutes));
    }

    /**
     * Returns the stored flight status update time.
     */
    public long getFlightStatusLastUpdatedMillisUtc() {
        return ((Long) this.$proxy.get(FLIGHT_STATUS_LAST_UPDATED_MILLIS_UTC)).longValue();
    }

    public void setFlightStatusLastUpdatedMillisUtc(long flightStatusLastUpdatedMillisUtc) {
        this.$proxy.set(FLIGHT_STATUS_LAST_UPDATED_MILLIS_UTC, Long.valueOf(flightStatusLastUpdatedMillisUtc));
    }

    public boolean isScheduleChanged() {
        return ((Boolean) this.$proxy.get(SCHEDULE_CHANGED)).booleanValue();
    }

    /**
     * Records the schedule change flag through the proxy; HAS_FLIGHT_CHANGES is left untouched.
     */
    public void setScheduleChanged(boolean scheduleChanged) {
        this.$proxy.set(SCHEDULE_CHANGED, Boolean.valueOf(scheduleChanged));
    }

    /**
     * Equality is delegated to the two proxies, so it follows EntityProxy.equals rather than
     * object identity. The instanceof test also makes a null argument compare false.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof AirSegmentEntity) && ((AirSegmentEntity) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Uses the proxy's hash, so entities that equals judges equal, through the same proxy
     * comparison, produce the same hash.
     */
    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    /**
     * Delegates to the proxy for the text form, so the output format comes from requery.
     */
    @Override
    public String toString() {
        return this.$proxy.toString();
    }
}
