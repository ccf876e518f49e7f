/*
 * Maps a train traveller record for the requery persistence library. The record has an integer key
 * that the store generates and callers cannot set, nine nullable text columns, a many-to-one link
 * to a train segment and a one-to-one link to a ticket. The static block builds one attribute per
 * column and registers them all in $TYPE. Each attribute pairs a Property that reads and writes
 * the plain field inherited from AbstractTrainTravellerEntity with a second Property over a
 * PropertyState slot declared here. Each instance owns an EntityProxy built from $TYPE, and every
 * public accessor, equals, hashCode and toString goes through that proxy rather than touching the
 * fields. Two extra Integer expressions expose the raw foreign-key columns for queries, alongside
 * the object-valued relation attributes.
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
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * The mapped data fields live in the abstract base class; this subclass adds only the metadata,
 * the state slots and the proxy that mediates access to them. Implementing Persistable marks it as
 * an entity type the requery store can accept.
 */
public class TrainTravellerEntity extends AbstractTrainTravellerEntity implements Persistable {

    /**
     * These static descriptors double as query handles, for example a condition that a traveller's
     * ID equals a given value. Each is assigned exactly once in the static block below, so none is
     * usable until class initialization has finished.
     */
    public static final NumericAttribute<TrainTravellerEntity, Integer> ID;
    public static final StringAttribute<TrainTravellerEntity, String> MIDDLE_NAME;
    public static final StringAttribute<TrainTravellerEntity, String> EMAIL;
    public static final StringAttribute<TrainTravellerEntity, String> LAST_NAME;
    public static final StringAttribute<TrainTravellerEntity, String> TITLE_CODE;
    public static final StringAttribute<TrainTravellerEntity, String> FIRST_NAME;
    public static final StringAttribute<TrainTravellerEntity, String> PHONE;
    public static final StringAttribute<TrainTravellerEntity, String> SEAT;
    public static final StringAttribute<TrainTravellerEntity, String> BOOKING_CLASS;
    public static final StringAttribute<TrainTravellerEntity, String> COACH;
    /**
     * Object-valued relation attribute. Reading it through the proxy yields the linked
     * TrainSegmentEntity, while TRAIN_SEGMENT_ID below describes the same column as a bare
     * integer.
     */
    public static final QueryAttribute<TrainTravellerEntity, TrainSegmentEntity> TRAIN_SEGMENT;
    /**
     * Integer view of the train segment foreign key, usable in query conditions without loading
     * the segment. It is built with no Property, so the proxy never reads or writes an instance
     * field through it.
     */
    public static final QueryExpression<Integer> TRAIN_SEGMENT_ID;
    /**
     * Ticket relation. Unlike the segment link, it names no mapped attribute on TicketEntity, so
     * this file declares the relation only from the traveller side.
     */
    public static final QueryAttribute<TrainTravellerEntity, TicketEntity> TICKET;
    /**
     * Integer view of the ticket foreign key, built under the same name "ticket" as TICKET, so
     * both describe one column.
     */
    public static final QueryExpression<Integer> TICKET_ID;

    /**
     * Type metadata that ties all twelve attributes and both expressions together. Every
     * instance's proxy is created from it, so it must be complete before the first constructor
     * runs, which Java class initialization guarantees.
     */
    public static final Type<TrainTravellerEntity> $TYPE;

    /**
     * There is one PropertyState slot per attribute, twelve in all. They are reached only through
     * the state Properties in the static block, where the proxy keeps each value's load and change
     * status; nothing else in this class reads or writes them.
     */
    private PropertyState $bookingClass_state;
    private PropertyState $coach_state;
    private PropertyState $email_state;
    private PropertyState $firstName_state;
    private PropertyState $id_state;
    private PropertyState $lastName_state;
    private PropertyState $middleName_state;
    private PropertyState $phone_state;
    private PropertyState $seat_state;
    private PropertyState $ticket_state;
    private PropertyState $titleCode_state;
    private PropertyState $trainSegment_state;

    /**
     * Built per instance from $TYPE. Because static initialization completes before any instance
     * is constructed, $TYPE is already set here. Being transient, the proxy is skipped by Java
     * serialization.
     */
    private final transient EntityProxy<TrainTravellerEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Reads through the proxy, which reaches the inherited ticket field via TICKET's Property and
     * consults its state slot.
     */
    public TicketEntity getTicket() {
        return $proxy.get(TICKET);
    }

    /**
     * Routing the assignment through the proxy lets it update $ticket_state. Writing the inherited
     * field directly would change the value without touching that slot.
     */
    public void setTicket(TicketEntity ticket) {
        this.$proxy.set(TICKET, ticket);
    }

    /**
     * Returns the segment this traveller points at; the segment side refers back through its
     * TRAVELLERS attribute, named as the mapped counterpart below.
     */
    public TrainSegmentEntity getTrainSegment() {
        return $proxy.get(TRAIN_SEGMENT);
    }

    /**
     * This only sets the traveller's side of the link through the proxy; because the segment
     * attribute cascades saves, saving this traveller also saves the segment assigned here.
     */
    public void setTrainSegment(TrainSegmentEntity trainSegment) {
        this.$proxy.set(TRAIN_SEGMENT, trainSegment);
    }

    /**
     * There is no matching setter because ID is declared key, generated and read-only: the value
     * is meant to come from the store, not from application code.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * The nine text accessors all follow one pattern, reading or writing through the proxy by
     * attribute. Every one of these columns is declared nullable.
     */
    public String getMiddleName() {
        return $proxy.get(MIDDLE_NAME);
    }

    public void setMiddleName(String middleName) {
        this.$proxy.set(MIDDLE_NAME, middleName);
    }

    public String getEmail() {
        return $proxy.get(EMAIL);
    }

    /**
     * No format or uniqueness rule is attached to this column; the attribute sets unique to false.
     */
    public void setEmail(String email) {
        this.$proxy.set(EMAIL, email);
    }

    public String getLastName() {
        return $proxy.get(LAST_NAME);
    }

    public void setLastName(String lastName) {
        this.$proxy.set(LAST_NAME, lastName);
    }

    public String getTitleCode() {
        return $proxy.get(TITLE_CODE);
    }

    public void setTitleCode(String titleCode) {
        this.$proxy.set(TITLE_CODE, titleCode);
    }

    public String getFirstName() {
        return $proxy.get(FIRST_NAME);
    }

    public void setFirstName(String firstName) {
        this.$proxy.set(FIRST_NAME, firstName);
    }

    public String getPhone() {
        return $proxy.get(PHONE);
    }

    public void setPhone(String phone) {
        this.$proxy.set(PHONE, phone);
    }

    public String getSeat() {
        return $proxy.get(SEAT);
    }

    public void setSeat(String seat) {
        this.$proxy.set(SEAT, seat);
    }

    public String getBookingClass() {
        return $proxy.get(BOOKING_CLASS);
    }

    public void setBookingClass(String bookingClass) {
        this.$proxy.set(BOOKING_CLASS, bookingClass);
    }

    public String getCoach() {
        return $proxy.get(COACH);
    }

    public void setCoach(String coach) {
        this.$proxy.set(COACH, coach);
    }

    /**
     * Equality is delegated entirely to the two proxies, so travellers compare by the proxy's
     * rules rather than by reference. The instanceof test also lets a subclass instance match.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof TrainTravellerEntity && ((TrainTravellerEntity) object).$proxy.equals(this.$proxy);
    }

    /**
     * Uses the same proxy as equals, so objects equal by that test give the same hash. Changing
     * one of the two methods without the other would break hash-based collections.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text form comes from the proxy, which has the attribute list from $TYPE to work from.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    static {
        // Key attribute: key, generated and read-only together mark it as an identity assigned by
        // the database. It is the only attribute in this class declared non-nullable.
        ID = new AttributeBuilder<TrainTravellerEntity, Integer>("id", Integer.class)
                .setProperty(new Property<TrainTravellerEntity, Integer>() {
                    // The value Property gives the library direct access to the inherited field;
                    // application code goes through getId instead.
                    @Override
                    public Integer get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.id;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, Integer value) {
                        trainTravellerEntity.id = value;
                    }
                })
                .setPropertyName("id")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    // The state Property exposes $id_state so the proxy can record and check this
                    // value's status.
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$id_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$id_state = propertyState;
                    }
                })
                .setKey(true)
                .setGenerated(true)
                .setReadOnly(true)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false)
                .buildNumeric();

        // Every text attribute repeats this recipe: a value Property over the inherited field, a
        // state Property over its own slot, and flags for optional, non-unique, eagerly loaded and
        // writable. Adding a column means copying the whole block and registering the result in
        // $TYPE.
        MIDDLE_NAME = new AttributeBuilder<TrainTravellerEntity, String>("middleName", String.class)
                .setProperty(new Property<TrainTravellerEntity, String>() {
                    @Override
                    public String get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.middleName;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, String value) {
                        trainTravellerEntity.middleName = value;
                    }
                })
                .setPropertyName("middleName")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    // Each state Property touches only its own slot, so a change to one column's
                    // status leaves the other eleven unaffected.
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$middleName_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$middleName_state = propertyState;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // Built the same way as middle name; the string passed to the builder and the property
        // name are identical, so the column and the Java property share one name.
        EMAIL = new AttributeBuilder<TrainTravellerEntity, String>("email", String.class)
                .setProperty(new Property<TrainTravellerEntity, String>() {
                    @Override
                    public String get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.email;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, String value) {
                        trainTravellerEntity.email = value;
                    }
                })
                .setPropertyName("email")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$email_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$email_state = propertyState;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // Last name is nullable like every other text column, so a traveller can be saved without
        // one as far as this metadata is concerned.
        LAST_NAME = new AttributeBuilder<TrainTravellerEntity, String>("lastName", String.class)
                .setProperty(new Property<TrainTravellerEntity, String>() {
                    @Override
                    public String get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.lastName;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, String value) {
                        trainTravellerEntity.lastName = value;
                    }
                })
                .setPropertyName("lastName")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$lastName_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$lastName_state = propertyState;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // The title code is kept as free text; no constraint beyond nullability is declared for
        // it.
        TITLE_CODE = new AttributeBuilder<TrainTravellerEntity, String>("titleCode", String.class)
                .setProperty(new Property<TrainTravellerEntity, String>() {
                    @Override
                    public String get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.titleCode;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, String value) {
                        trainTravellerEntity.titleCode = value;
                    }
                })
                .setPropertyName("titleCode")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$titleCode_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$titleCode_state = propertyState;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // First name is nullable and non-unique, so two travellers may carry the same first name
        // or none at all.
        FIRST_NAME = new AttributeBuilder<TrainTravellerEntity, String>("firstName", String.class)
                .setProperty(new Property<TrainTravellerEntity, String>() {
                    @Override
                    public String get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.firstName;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, String value) {
                        trainTravellerEntity.firstName = value;
                    }
                })
                .setPropertyName("firstName")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$firstName_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$firstName_state = propertyState;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // Phone follows the same optional, non-unique pattern as email.
        PHONE = new AttributeBuilder<TrainTravellerEntity, String>("phone", String.class)
                .setProperty(new Property<TrainTravellerEntity, String>() {
                    @Override
                    public String get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.phone;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, String value) {
                        trainTravellerEntity.phone = value;
                    }
                })
                .setPropertyName("phone")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$phone_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$phone_state = propertyState;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // Seat is nullable text and is not declared unique, so the metadata does not stop two
        // travellers from holding the same seat string.
        SEAT = new AttributeBuilder<TrainTravellerEntity, String>("seat", String.class)
                .setProperty(new Property<TrainTravellerEntity, String>() {
                    @Override
                    public String get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.seat;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, String value) {
                        trainTravellerEntity.seat = value;
                    }
                })
                .setPropertyName("seat")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$seat_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$seat_state = propertyState;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // Booking class follows the same nullable, non-unique text pattern as seat.
        BOOKING_CLASS = new AttributeBuilder<TrainTravellerEntity, String>("bookingClass", String.class)
                .setProperty(new Property<TrainTravellerEntity, String>() {
                    @Override
                    public String get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.bookingClass;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, String value) {
                        trainTravellerEntity.bookingClass = value;
                    }
                })
                .setPropertyName("bookingClass")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$bookingClass_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$bookingClass_state = propertyState;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // Coach is the last text column; like the others it is loaded eagerly, since lazy is
        // false.
        COACH = new AttributeBuilder<TrainTravellerEntity, String>("coach", String.class)
                .setProperty(new Property<TrainTravellerEntity, String>() {
                    @Override
                    public String get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.coach;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, String value) {
                        trainTravellerEntity.coach = value;
                    }
                })
                .setPropertyName("coach")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$coach_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$coach_state = propertyState;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // Built with no Property, this entry only describes the column. Its referential settings
        // match TRAIN_SEGMENT's, so the two descriptions of the "trainSegment" column agree.
        TRAIN_SEGMENT_ID = new AttributeBuilder<TrainTravellerEntity, Integer>("trainSegment", Integer.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(TrainSegmentEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    // The Supplier defers reading TrainSegmentEntity.ID until the library asks for
                    // it. That way the result does not depend on which of the two classes finishes
                    // static initialization first.
                    @Override
                    public Attribute get() {
                        return TrainSegmentEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.SET_NULL)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE)
                .setMappedAttribute(new Supplier<Attribute>() {
                    // Names the segment's TRAVELLERS attribute as the other end of this link, also
                    // looked up only when requested.
                    @Override
                    public Attribute get() {
                        return TrainSegmentEntity.TRAVELLERS;
                    }
                })
                .build();

        // The segment link. If the segment row is deleted, this column is set to null and the
        // traveller survives. Key changes on the segment cascade into this column. Saving a
        // traveller also saves its segment, while deleting a traveller leaves the segment alone
        // because only SAVE cascades. MANY_TO_ONE lets many travellers point at one segment.
        TRAIN_SEGMENT = new AttributeBuilder<TrainTravellerEntity, TrainSegmentEntity>("trainSegment", TrainSegmentEntity.class)
                .setProperty(new Property<TrainTravellerEntity, TrainSegmentEntity>() {
                    // Returns the loaded segment object held in the inherited field, not the
                    // integer column value.
                    @Override
                    public TrainSegmentEntity get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.trainSegment;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, TrainSegmentEntity value) {
                        trainTravellerEntity.trainSegment = value;
                    }
                })
                .setPropertyName("trainSegment")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    // The segment link keeps its own state slot, separate from any state the
                    // segment entity itself tracks.
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$trainSegment_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$trainSegment_state = propertyState;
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
                    // Deferred lookup of the segment key, for the same initialization-order reason
                    // as in TRAIN_SEGMENT_ID.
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
                    // Same inverse attribute as in TRAIN_SEGMENT_ID; both must name TRAVELLERS for
                    // the two descriptions to stay consistent.
                    @Override
                    public Attribute get() {
                        return TrainSegmentEntity.TRAVELLERS;
                    }
                })
                .build();

        // Integer view of the ticket column, carrying the same delete, update and cascade settings
        // as TICKET.
        TICKET_ID = new AttributeBuilder<TrainTravellerEntity, Integer>("ticket", Integer.class)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(TicketEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    // Deferred lookup of TicketEntity.ID, so this class's initialization does not
                    // rely on TicketEntity having finished its own.
                    @Override
                    public Attribute get() {
                        return TicketEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .build();

        // The ticket link cascades both saves and deletes, so deleting a traveller also deletes
        // its ticket. NO_ACTION on delete means that, under an enforced foreign key, deleting a
        // ticket row still referenced by a traveller is rejected rather than nulling this column.
        // ONE_TO_ONE with no mapped attribute declares the relation from this side only.
        TICKET = new AttributeBuilder<TrainTravellerEntity, TicketEntity>("ticket", TicketEntity.class)
                .setProperty(new Property<TrainTravellerEntity, TicketEntity>() {
                    // Returns the ticket object held in the inherited field.
                    @Override
                    public TicketEntity get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.ticket;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, TicketEntity value) {
                        trainTravellerEntity.ticket = value;
                    }
                })
                .setPropertyName("ticket")
                .setPropertyState(new Property<TrainTravellerEntity, PropertyState>() {
                    // The ticket link has its own state slot, separate from the one for the
                    // segment link.
                    @Override
                    public PropertyState get(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$ticket_state;
                    }

                    @Override
                    public void set(TrainTravellerEntity trainTravellerEntity, PropertyState propertyState) {
                        trainTravellerEntity.$ticket_state = propertyState;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(TicketEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    // Deferred lookup of the ticket key, as in TICKET_ID.
                    @Override
                    public Attribute get() {
                        return TicketEntity.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.NO_ACTION)
                .setUpdateAction(ReferentialAction.CASCADE)
                .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                .setCardinality(Cardinality.ONE_TO_ONE)
                .build();

        // Assembles the entity type and has to come last, because every attribute it adds would
        // still be null earlier in the block. The type is cacheable, mutable, writable, stateful
        // and not a view. The two Integer expressions are added with addExpression rather than
        // addAttribute because they carry no Property.
        $TYPE = new TypeBuilder<>(TrainTravellerEntity.class, "TrainTravellerEntity")
                .setBaseType(AbstractTrainTravellerEntity.class)
                .setCacheable(true)
                .setImmutable(false)
                .setReadOnly(false)
                .setStateless(false)
                .setView(false)
                .setFactory(new Supplier<TrainTravellerEntity>() {
                    // Factory the library uses to create new instances; it relies on the implicit
                    // no-argument constructor.
                    @Override
                    public TrainTravellerEntity get() {
                        return new TrainTravellerEntity();
                    }
                })
                .setProxyProvider(new Function<TrainTravellerEntity, EntityProxy<TrainTravellerEntity>>() {
                    // Hands out the instance's own proxy, the same object its accessors use, so
                    // library-side reads and writes share the same state slots.
                    @Override
                    public EntityProxy<TrainTravellerEntity> apply(TrainTravellerEntity trainTravellerEntity) {
                        return trainTravellerEntity.$proxy;
                    }
                })
                .addAttribute(SEAT)
                .addAttribute(TITLE_CODE)
                .addAttribute(TICKET)
                .addAttribute(PHONE)
                .addAttribute(BOOKING_CLASS)
                .addAttribute(MIDDLE_NAME)
                .addAttribute(ID)
                .addAttribute(EMAIL)
                .addAttribute(LAST_NAME)
                .addAttribute(TRAIN_SEGMENT)
                .addAttribute(FIRST_NAME)
                .addAttribute(COACH)
                .addExpression(TICKET_ID)
                .addExpression(TRAIN_SEGMENT_ID)
                .build();
    }
}
