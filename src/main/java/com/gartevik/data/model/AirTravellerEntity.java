/*
 * Describes the persisted shape of an air traveller record to the requery library and routes the
 * entity's accessors through an EntityProxy. Static attribute descriptors pair each inherited
 * field with a Property for direct field access and a second Property for that field's
 * PropertyState slot, plus column, key and relationship settings. The $TYPE descriptor gathers
 * those attributes with a factory and a proxy provider. Each instance builds its own proxy from
 * $TYPE, and every public getter, setter, equals, hashCode and toString delegates to it. Links to
 * a ticket, meal, frequent-flyer record, owning air segment and a baggage list are declared here,
 * beside the traveller's string fields.
 */
package com.gartevik.data.model;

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
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;
import java.util.List;

/**
 * Requery entity for AbstractAirTravellerEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class AirTravellerEntity extends AbstractAirTravellerEntity implements Persistable {
    /**
     * Primary key descriptor. It is marked generated and read-only, so its value comes from the
     * store rather than from callers, which is why this class has no setId. buildNumeric yields a
     * NumericAttribute, so numeric comparisons can be built from it in queries.
     */
    public static final NumericAttribute<AirTravellerEntity, Integer> ID =
    new AttributeBuilder<AirTravellerEntity, Integer>("id", Integer.class)
    .setProperty(new Property<AirTravellerEntity, Integer>() {
        // These accessors touch the raw field and skip the proxy. They serve the library, and
        // calling them from application code would change the value without updating $id_state.
        // Every descriptor below carries the same kind of pair.
        @Override
        public Integer get(AirTravellerEntity entity) {
            return entity.id;
        }

        @Override
        public void set(AirTravellerEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        // Gives the library read and write access to $id_state, the slot the proxy keeps for this
        // attribute's state. Each attribute below has its own slot, wired the same way.
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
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
     * Foreign-key expression for the same "ticket" column as TICKET, but typed as the raw Integer
     * key and built without a Property. It can only serve in query expressions, not to read or
     * write an entity. Its name, reference and actions repeat TICKET's, so a change to one should
     * be mirrored in the other to keep the column described consistently.
     */
    public static final QueryExpression<Integer> TICKET_ID =
    new AttributeBuilder<AirTravellerEntity, Integer>("ticket", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TicketEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        // The referenced key is fetched through a Supplier, so TicketEntity.ID is looked up when
        // the library asks for it rather than while this class's statics are being initialised.
        // That matters when entity classes refer to each other.
        @Override
        public Attribute get() {
            return TicketEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * One-to-one link to a ticket held in this table's "ticket" column. It is nullable, so a
     * traveller may exist without a ticket. The cascade set holds SAVE and DELETE, so saving or
     * deleting the traveller is configured to carry over to the linked ticket. The column's delete
     * rule is NO_ACTION, and a change to the ticket's key cascades. Unlike MEAL and
     * FREQUENT_FLYER, no mapped attribute is set, so no inverse attribute on TicketEntity is named
     * here.
     */
    public static final QueryAttribute<AirTravellerEntity, TicketEntity> TICKET =
    new AttributeBuilder<AirTravellerEntity, TicketEntity>("ticket", TicketEntity.class)
    .setProperty(new Property<AirTravellerEntity, TicketEntity>() {
        @Override
        public TicketEntity get(AirTravellerEntity entity) {
            return entity.ticket;
        }

        @Override
        public void set(AirTravellerEntity entity, TicketEntity value) {
            entity.ticket = value;
        }
    })
    .setPropertyName("ticket")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$ticket_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
            entity.$ticket_state = value;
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
        @Override
        public Attribute get() {
            return TicketEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Query-only counterpart of MEAL for the "meal" column. It carries the same reference, actions
     * and mapped attribute but no Property, so it cannot read or write a traveller's meal.
     */
    public static final QueryExpression<Integer> MEAL_ID =
    new AttributeBuilder<AirTravellerEntity, Integer>("meal", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(MealEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return MealEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setMappedAttribute(new Supplier<Attribute>() {
        // Names MealEntity.AIR_TRAVELLER as the other side of this link. It is deferred through a
        // Supplier for the same reason as the referenced key.
        @Override
        public Attribute get() {
            return MealEntity.AIR_TRAVELLER;
        }
    })
    .build();

    /**
     * One-to-one link to a meal, stored in this entity's "meal" column and paired with
     * MealEntity.AIR_TRAVELLER as its inverse. Save and delete cascade to the meal. The column's
     * delete rule is NO_ACTION and key updates cascade, matching MEAL_ID.
     */
    public static final QueryAttribute<AirTravellerEntity, MealEntity> MEAL =
    new AttributeBuilder<AirTravellerEntity, MealEntity>("meal", MealEntity.class)
    .setProperty(new Property<AirTravellerEntity, MealEntity>() {
        @Override
        public MealEntity get(AirTravellerEntity entity) {
            return entity.meal;
        }

        @Override
        public void set(AirTravellerEntity entity, MealEntity value) {
            entity.meal = value;
        }
    })
    .setPropertyName("meal")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$meal_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
            entity.$meal_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(MealEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return MealEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return MealEntity.AIR_TRAVELLER;
        }
    })
    .build();

    /**
     * Query-only form of the "frequentFlyer" column. It mirrors FREQUENT_FLYER's reference,
     * actions and mapped attribute, and has no Property.
     */
    public static final QueryExpression<Integer> FREQUENT_FLYER_ID =
    new AttributeBuilder<AirTravellerEntity, Integer>("frequentFlyer", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(FrequentFlyerEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return FrequentFlyerEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return FrequentFlyerEntity.AIR_TRAVELLER;
        }
    })
    .build();

    /**
     * One-to-one link to a frequent-flyer record, with FrequentFlyerEntity.AIR_TRAVELLER named as
     * its inverse. Like MEAL, it cascades both save and delete and uses NO_ACTION on delete. It is
     * nullable, so a traveller need not have one.
     */
    public static final QueryAttribute<AirTravellerEntity, FrequentFlyerEntity> FREQUENT_FLYER =
    new AttributeBuilder<AirTravellerEntity, FrequentFlyerEntity>("frequentFlyer", FrequentFlyerEntity.class)
    .setProperty(new Property<AirTravellerEntity, FrequentFlyerEntity>() {
        @Override
        public FrequentFlyerEntity get(AirTravellerEntity entity) {
            return entity.frequentFlyer;
        }

        @Override
        public void set(AirTravellerEntity entity, FrequentFlyerEntity value) {
            entity.frequentFlyer = value;
        }
    })
    .setPropertyName("frequentFlyer")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$frequentFlyer_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
            entity.$frequentFlyer_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(FrequentFlyerEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return FrequentFlyerEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return FrequentFlyerEntity.AIR_TRAVELLER;
        }
    })
    .build();

    /**
     * Query form of the "owner" column. Travellers can be filtered by segment key with it without
     * loading the segment. Its SET_NULL delete rule and SAVE-only cascade match OWNER.
     */
    public static final QueryExpression<Integer> OWNER_ID =
    new AttributeBuilder<AirTravellerEntity, Integer>("owner", Integer.class)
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
            return AirSegmentEntity.TRAVELLERS;
        }
    })
    .build();

    /**
     * Many-to-one link from a traveller to the air segment that lists it in
     * AirSegmentEntity.TRAVELLERS, so one segment can hold many travellers. Unlike the other
     * links, the column's delete rule is SET_NULL, so the database clears this column when the
     * referenced segment row is deleted. Only SAVE cascades, so deleting a traveller is not
     * configured to delete its segment.
     */
    public static final QueryAttribute<AirTravellerEntity, AirSegmentEntity> OWNER =
    new AttributeBuilder<AirTravellerEntity, AirSegmentEntity>("owner", AirSegmentEntity.class)
    .setProperty(new Property<AirTravellerEntity, AirSegmentEntity>() {
        @Override
        public AirSegmentEntity get(AirTravellerEntity entity) {
            return entity.owner;
        }

        @Override
        public void set(AirTravellerEntity entity, AirSegmentEntity value) {
            entity.owner = value;
        }
    })
    .setPropertyName("owner")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$owner_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
            entity.$owner_state = value;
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
            return AirSegmentEntity.TRAVELLERS;
        }
    })
    .build();

    /**
     * One-to-many collection built with ListAttributeBuilder, so the element type BaggageEntity is
     * recorded alongside List. There is no foreign-key column on this side; the link lives on
     * BaggageEntity.AIR_TRAVELLER, which is named as the mapped attribute. The attribute is
     * read-only and this class has no setter, so the list cannot be replaced through this class's
     * API. Save and delete cascade to the baggage items.
     */
    public static final Attribute<AirTravellerEntity, List<BaggageEntity>> BAGGAGE_ALLOWANCE =
    new ListAttributeBuilder<AirTravellerEntity, List<BaggageEntity>, BaggageEntity>("baggageAllowance", List.class, BaggageEntity.class)
    .setProperty(new Property<AirTravellerEntity, List<BaggageEntity>>() {
        @Override
        public List<BaggageEntity> get(AirTravellerEntity entity) {
            return entity.baggageAllowance;
        }

        @Override
        public void set(AirTravellerEntity entity, List<BaggageEntity> value) {
            entity.baggageAllowance = value;
        }
    })
    .setPropertyName("baggageAllowance")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$baggageAllowance_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
            entity.$baggageAllowance_state = value;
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
            return BaggageEntity.AIR_TRAVELLER;
        }
    })
    .build();

    /**
     * String columns such as this one are nullable, non-unique and loaded eagerly. buildString
     * gives a StringAttribute, so string query operations can be built from it. PHONE, FIRST_NAME,
     * EMAIL, TITLE_CODE, MIDDLE_NAME and SEAT follow the same pattern.
     */
    public static final StringAttribute<AirTravellerEntity, String> LAST_NAME =
    new AttributeBuilder<AirTravellerEntity, String>("lastName", String.class)
    .setProperty(new Property<AirTravellerEntity, String>() {
        @Override
        public String get(AirTravellerEntity entity) {
            return entity.lastName;
        }

        @Override
        public void set(AirTravellerEntity entity, String value) {
            entity.lastName = value;
        }
    })
    .setPropertyName("lastName")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$lastName_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
            entity.$lastName_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable, so a traveller can be saved with no phone. Nothing here checks the string's
     * format.
     */
    public static final StringAttribute<AirTravellerEntity, String> PHONE =
    new AttributeBuilder<AirTravellerEntity, String>("phone", String.class)
    .setProperty(new Property<AirTravellerEntity, String>() {
        @Override
        public String get(AirTravellerEntity entity) {
            return entity.phone;
        }

        @Override
        public void set(AirTravellerEntity entity, String value) {
            entity.phone = value;
        }
    })
    .setPropertyName("phone")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$phone_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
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
     * Same settings as LAST_NAME. A traveller may be saved with either name absent, since neither
     * column is required.
     */
    public static final StringAttribute<AirTravellerEntity, String> FIRST_NAME =
    new AttributeBuilder<AirTravellerEntity, String>("firstName", String.class)
    .setProperty(new Property<AirTravellerEntity, String>() {
        @Override
        public String get(AirTravellerEntity entity) {
            return entity.firstName;
        }

        @Override
        public void set(AirTravellerEntity entity, String value) {
            entity.firstName = value;
        }
    })
    .setPropertyName("firstName")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$firstName_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
            entity.$firstName_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Uniqueness is not set, so two travellers may share the same address.
     */
    public static final StringAttribute<AirTravellerEntity, String> EMAIL =
    new AttributeBuilder<AirTravellerEntity, String>("email", String.class)
    .setProperty(new Property<AirTravellerEntity, String>() {
        @Override
        public String get(AirTravellerEntity entity) {
            return entity.email;
        }

        @Override
        public void set(AirTravellerEntity entity, String value) {
            entity.email = value;
        }
    })
    .setPropertyName("email")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$email_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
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
     * Kept as a plain nullable String. Nothing in this class restricts which codes are stored.
     */
    public static final StringAttribute<AirTravellerEntity, String> TITLE_CODE =
    new AttributeBuilder<AirTravellerEntity, String>("titleCode", String.class)
    .setProperty(new Property<AirTravellerEntity, String>() {
        @Override
        public String get(AirTravellerEntity entity) {
            return entity.titleCode;
        }

        @Override
        public void set(AirTravellerEntity entity, String value) {
            entity.titleCode = value;
        }
    })
    .setPropertyName("titleCode")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$titleCode_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
            entity.$titleCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable like the other name parts, so an absent middle name is stored as null.
     */
    public static final StringAttribute<AirTravellerEntity, String> MIDDLE_NAME =
    new AttributeBuilder<AirTravellerEntity, String>("middleName", String.class)
    .setProperty(new Property<AirTravellerEntity, String>() {
        @Override
        public String get(AirTravellerEntity entity) {
            return entity.middleName;
        }

        @Override
        public void set(AirTravellerEntity entity, String value) {
            entity.middleName = value;
        }
    })
    .setPropertyName("middleName")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$middleName_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
            entity.$middleName_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Stored as a free-form nullable String. Nothing here checks its format or that two travellers
     * on one segment differ.
     */
    public static final StringAttribute<AirTravellerEntity, String> SEAT =
    new AttributeBuilder<AirTravellerEntity, String>("seat", String.class)
    .setProperty(new Property<AirTravellerEntity, String>() {
        @Override
        public String get(AirTravellerEntity entity) {
            return entity.seat;
        }

        @Override
        public void set(AirTravellerEntity entity, String value) {
            entity.seat = value;
        }
    })
    .setPropertyName("seat")
    .setPropertyState(new Property<AirTravellerEntity, PropertyState>() {
        @Override
        public PropertyState get(AirTravellerEntity entity) {
            return entity.$seat_state;
        }

        @Override
        public void set(AirTravellerEntity entity, PropertyState value) {
            entity.$seat_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Entity type descriptor that ties the attributes together. It must stay below every attribute
     * it adds: these are static fields with non-constant initialisers, run in textual order, so
     * moving $TYPE above them would hand null to addAttribute. Caching is on, and the type is
     * mutable, writable, stateful and not a view. The foreign-key query expressions are registered
     * through addExpression rather than addAttribute.
     */
    public static final Type<AirTravellerEntity> $TYPE = new TypeBuilder<AirTravellerEntity>(AirTravellerEntity.class, "AirTravellerEntity")
    .setBaseType(AbstractAirTravellerEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<AirTravellerEntity>() {
        // Factory the library uses to create instances, via the no-argument constructor. A
        // constructor added later will not be reached through this path.
        @Override
        public AirTravellerEntity get() {
            return new AirTravellerEntity();
        }
    })
    .setProxyProvider(new Function<AirTravellerEntity, EntityProxy<AirTravellerEntity>>() {
        // Hands the library the instance's own $proxy, so the library and the public accessors
        // share one proxy and one set of state slots.
        @Override
        public EntityProxy<AirTravellerEntity> apply(AirTravellerEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(SEAT)
    .addAttribute(TITLE_CODE)
    .addAttribute(MEAL)
    .addAttribute(PHONE)
    .addAttribute(LAST_NAME)
    .addAttribute(EMAIL)
    .addAttribute(FIRST_NAME)
    .addAttribute(OWNER)
    .addAttribute(BAGGAGE_ALLOWANCE)
    .addAttribute(TICKET)
    .addAttribute(MIDDLE_NAME)
    .addAttribute(ID)
    .addAttribute(FREQUENT_FLYER)
    .addExpression(MEAL_ID)
    .addExpression(FREQUENT_FLYER_ID)
    .addExpression(TICKET_ID)
    .addExpression(OWNER_ID)
    .build();

    /**
     * One PropertyState slot per attribute. In this class each slot is read and written only
     * through the state Property of the matching descriptor. A new attribute needs its own slot
     * wired the same way.
     */
    private PropertyState $id_state;

    private PropertyState $ticket_state;

    private PropertyState $meal_state;

    private PropertyState $frequentFlyer_state;

    private PropertyState $owner_state;

    private PropertyState $baggageAllowance_state;

    private PropertyState $lastName_state;

    private PropertyState $phone_state;

    private PropertyState $firstName_state;

    private PropertyState $email_state;

    private PropertyState $titleCode_state;

    private PropertyState $middleName_state;

    private PropertyState $seat_state;

    /**
     * Created per instance from $TYPE. $TYPE is already built here because class static
     * initialisation completes before any instance field initialiser runs. Marked transient, so
     * Java serialisation skips it.
     */
    private final transient EntityProxy<AirTravellerEntity> $proxy = new EntityProxy<AirTravellerEntity>(this, $TYPE);

    /**
     * Intentionally empty. The proxy is set up by its field initialiser, so the factory in $TYPE
     * needs nothing more.
     */
    public AirTravellerEntity() {
    }

    /**
     * No matching setter exists because ID is read-only and generated. The value reaches the field
     * through the ID Property instead.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * Reads through the proxy rather than the field, so the proxy can consult TICKET's state slot
     * before returning.
     */
    public TicketEntity getTicket() {
        return $proxy.get(TICKET);
    }

    /**
     * Setting through the proxy, rather than assigning the field, lets the proxy record the change
     * in the attribute's state. The field-level Property in TICKET would skip that step.
     */
    public void setTicket(TicketEntity ticket) {
        $proxy.set(TICKET, ticket);
    }

    public MealEntity getMeal() {
        return $proxy.get(MEAL);
    }

    public void setMeal(MealEntity meal) {
        $proxy.set(MEAL, meal);
    }

    public FrequentFlyerEntity getFrequentFlyer() {
        return $proxy.get(FREQUENT_FLYER);
    }

    public void setFrequentFlyer(FrequentFlyerEntity frequentFlyer) {
        $proxy.set(FREQUENT_FLYER, frequentFlyer);
    }

    public AirSegmentEntity getOwner() {
        return $proxy.get(OWNER);
    }

    /**
     * Null is accepted since OWNER is nullable, and it leaves the traveller without a segment.
     */
    public void setOwner(AirSegmentEntity owner) {
        $proxy.set(OWNER, owner);
    }

    /**
     * Only accessor for the collection. There is no setter because BAGGAGE_ALLOWANCE is read-only.
     */
    public List<BaggageEntity> getBaggageAllowance() {
        return $proxy.get(BAGGAGE_ALLOWANCE);
    }

    public String getLastName() {
        return $proxy.get(LAST_NAME);
    }

    public void setLastName(String lastName) {
        $proxy.set(LAST_NAME, lastName);
    }

    public String getPhone() {
        return $proxy.get(PHONE);
    }

    public void setPhone(String phone) {
        $proxy.set(PHONE, phone);
    }

    public String getFirstName() {
        return $proxy.get(FIRST_NAME);
    }

    public void setFirstName(String firstName) {
        $proxy.set(FIRST_NAME, firstName);
    }

    public String getEmail() {
        return $proxy.get(EMAIL);
    }

    public void setEmail(String email) {
        $proxy.set(EMAIL, email);
    }

    public String getTitleCode() {
        return $proxy.get(TITLE_CODE);
    }

    public void setTitleCode(String titleCode) {
        $proxy.set(TITLE_CODE, titleCode);
    }

    public String getMiddleName() {
        return $proxy.get(MIDDLE_NAME);
    }

    public void setMiddleName(String middleName) {
        $proxy.set(MIDDLE_NAME, middleName);
    }

    public String getSeat() {
        return $proxy.get(SEAT);
    }

    public void setSeat(String seat) {
        $proxy.set(SEAT, seat);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is delegated to the two proxies, so EntityProxy decides it rather than a
        // comparison of fields here. Because instanceof is used, an instance of a subclass can
        // compare equal.
        return obj instanceof AirTravellerEntity && ((AirTravellerEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, which keeps hash codes consistent with equality for
        // hash-based collections.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy, so it reflects what EntityProxy reports rather than a
        // format chosen here.
        return $proxy.toString();
    }
}
