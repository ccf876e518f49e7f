/*
 * Maps a meal row for the requery data layer. The static block describes each persisted column as
 * an attribute, wires it to a field inherited from AbstractMealEntity and to its own PropertyState
 * slot, and assembles all of them into the entity type $TYPE. Each instance owns an EntityProxy
 * built from $TYPE, and every public getter and setter goes through that proxy rather than
 * touching the fields directly. A meal links many-to-one to an air segment, which it can set, and
 * one-to-one to an air traveller, which it can only read. Equality, hashing and text form all come
 * from the proxy.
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
 * Entität für eine {@link MealEntity Mahlzeit}.
 *
 */
public class MealEntity extends AbstractMealEntity implements Persistable {

    // Foreign key column referencing the air segment
    public static final QueryExpression<Integer> AIR_SEGMENT_ID;
    /**
     * Object-valued view of the same "airSegment" column: here queries and the proxy deal in
     * AirSegmentEntity instances, whereas AIR_SEGMENT_ID exposes the raw integer key.
     */
    public static final QueryAttribute<MealEntity, AirSegmentEntity> AIR_SEGMENT;
    /**
     * Declared as a plain Attribute and given a getter but no setter, which matches the read-only
     * flag set for it in the static block.
     */
    public static final Attribute<MealEntity, AirTravellerEntity> AIR_TRAVELLER;
    /**
     * Built as a numeric attribute, so queries can apply numeric comparisons to the key.
     */
    public static final NumericAttribute<MealEntity, Integer> ID;
    public static final StringAttribute<MealEntity, String> CODE;
    public static final StringAttribute<MealEntity, String> DESCRIPTION;
    /**
     * Assembled at the end of the static block; it has to be set before any instance exists,
     * because each instance's $proxy is constructed from it.
     */
    public static final Type<MealEntity> $TYPE;
    /**
     * Per-attribute state slots that the proxy reads and writes through the Property accessors
     * registered below, for example to tell whether a value was loaded or changed.
     */
    private PropertyState $airSegment_state;
    private PropertyState $airTraveller_state;
    private PropertyState $code_state;
    private PropertyState $description_state;
    private PropertyState $id_state;
    /**
     * Created per instance from $TYPE and marked transient, so Java serialization skips it; every
     * accessor, equals, hashCode and toString route through it.
     */
    private final transient EntityProxy<MealEntity> $proxy = new EntityProxy<>(this, $TYPE);

    static {
        // Describes the foreign-key column as a bare Integer with no Property accessor, so it
        // serves only in query expressions and is registered with addExpression rather than
        // addAttribute.
        AttributeBuilder airSegmentIdBuilder = new AttributeBuilder<>("airSegment", Integer.class);
        airSegmentIdBuilder.setGenerated(false);
        airSegmentIdBuilder.setReadOnly(false);
        airSegmentIdBuilder.setLazy(false);
        airSegmentIdBuilder.setNullable(true);
        airSegmentIdBuilder.setUnique(false);
        airSegmentIdBuilder.setForeignKey(true);
        airSegmentIdBuilder.setReferencedClass(AirSegmentEntity.class);
        // The referenced attribute is wrapped in a Supplier, so AirSegmentEntity.ID is read only
        // when get() is called and not while this static block runs.
        airSegmentIdBuilder.setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AirSegmentEntity.ID;
            }
        });
        // Deleting the referenced segment sets this column to null, which the nullable flag
        // allows; a change to the segment's key is cascaded into this column.
        ReferentialAction deleteAction = ReferentialAction.SET_NULL;
        airSegmentIdBuilder.setDeleteAction(deleteAction);
        ReferentialAction updateAction = ReferentialAction.CASCADE;
        airSegmentIdBuilder.setUpdateAction(updateAction);
        // SAVE cascade: saving a meal also saves the segment it points to.
        CascadeAction[] cascadeActions = new CascadeAction[1];
        CascadeAction cascadeAction = CascadeAction.SAVE;
        cascadeActions[0] = cascadeAction;
        airSegmentIdBuilder.setCascadeAction(cascadeActions);
        // Names AirSegmentEntity.MEALS as the other end of the relation, so both sides describe
        // the same link.
        airSegmentIdBuilder.setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AirSegmentEntity.MEALS;
            }
        });
        AIR_SEGMENT_ID = airSegmentIdBuilder.build();

        AttributeBuilder airSegmentBuilder = new AttributeBuilder<>("airSegment", AirSegmentEntity.class);
        // Accessors the proxy uses to read and write the raw airSegment field; callers go through
        // getAirSegment and setAirSegment instead.
        airSegmentBuilder.setProperty(new Property<MealEntity, AirSegmentEntity>() {
            @Override
            public AirSegmentEntity get(MealEntity instance) {
                return instance.airSegment;
            }

            @Override
            public void set(MealEntity instance, AirSegmentEntity value) {
                instance.airSegment = value;
            }
        });
        airSegmentBuilder.setPropertyName("airSegment");
        airSegmentBuilder.setPropertyState(new Property<MealEntity, PropertyState>() {
            @Override
            public PropertyState get(MealEntity instance) {
                return instance.$airSegment_state;
            }

            @Override
            public void set(MealEntity instance, PropertyState value) {
                instance.$airSegment_state = value;
            }
        });
        // Repeats the foreign-key settings of AIR_SEGMENT_ID, so the object-valued attribute maps
        // to the same column with the same delete, update and cascade rules.
        airSegmentBuilder.setGenerated(false);
        airSegmentBuilder.setReadOnly(false);
        airSegmentBuilder.setLazy(false);
        airSegmentBuilder.setNullable(true);
        airSegmentBuilder.setUnique(false);
        airSegmentBuilder.setForeignKey(true);
        airSegmentBuilder.setReferencedClass(AirSegmentEntity.class);
        airSegmentBuilder.setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AirSegmentEntity.ID;
            }
        });
        airSegmentBuilder.setDeleteAction(deleteAction);
        airSegmentBuilder.setUpdateAction(updateAction);
        // Receives the single SAVE action directly, whereas AIR_SEGMENT_ID received it wrapped in
        // a one-element array.
        airSegmentBuilder.setCascadeAction(cascadeAction);
        // Many meals may point to one segment.
        airSegmentBuilder.setCardinality(Cardinality.MANY_TO_ONE);
        airSegmentBuilder.setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AirSegmentEntity.MEALS;
            }
        });
        AIR_SEGMENT = airSegmentBuilder.build();

        AttributeBuilder airTravellerBuilder = new AttributeBuilder<>("airTraveller", AirTravellerEntity.class);
        airTravellerBuilder.setProperty(new Property<MealEntity, AirTravellerEntity>() {
            @Override
            public AirTravellerEntity get(MealEntity instance) {
                return instance.airTraveller;
            }

            @Override
            public void set(MealEntity instance, AirTravellerEntity value) {
                instance.airTraveller = value;
            }
        });
        airTravellerBuilder.setPropertyName("airTraveller");
        airTravellerBuilder.setPropertyState(new Property<MealEntity, PropertyState>() {
            @Override
            public PropertyState get(MealEntity instance) {
                return instance.$airTraveller_state;
            }

            @Override
            public void set(MealEntity instance, PropertyState value) {
                instance.$airTraveller_state = value;
            }
        });
        airTravellerBuilder.setGenerated(false);
        // Marked read-only and, unlike the segment, not flagged as a foreign key; the link is
        // mapped by AirTravellerEntity.MEAL, and this class exposes only a getter for it.
        airTravellerBuilder.setReadOnly(true);
        airTravellerBuilder.setLazy(false);
        airTravellerBuilder.setNullable(true);
        // Unique together with ONE_TO_ONE cardinality, so a traveller pairs with at most one meal
        // through this link.
        airTravellerBuilder.setUnique(true);
        airTravellerBuilder.setCascadeAction(cascadeAction);
        airTravellerBuilder.setCardinality(Cardinality.ONE_TO_ONE);
        airTravellerBuilder.setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AirTravellerEntity.MEAL;
            }
        });
        AIR_TRAVELLER = airTravellerBuilder.build();

        AttributeBuilder idBuilder = new AttributeBuilder<>("id", Integer.class);
        idBuilder.setProperty(new Property<MealEntity, Integer>() {
            @Override
            public Integer get(MealEntity instance) {
                return instance.id;
            }

            @Override
            public void set(MealEntity instance, Integer value) {
                instance.id = value;
            }
        });
        idBuilder.setPropertyName("id");
        idBuilder.setPropertyState(new Property<MealEntity, PropertyState>() {
            @Override
            public PropertyState get(MealEntity instance) {
                return instance.$id_state;
            }

            @Override
            public void set(MealEntity instance, PropertyState value) {
                instance.$id_state = value;
            }
        });
        // Primary key whose value is generated by the database on insert; it is read-only and
        // non-null, so the class offers getId but no setter.
        idBuilder.setKey(true);
        idBuilder.setGenerated(true);
        idBuilder.setReadOnly(true);
        idBuilder.setLazy(false);
        idBuilder.setNullable(false);
        idBuilder.setUnique(false);
        ID = idBuilder.buildNumeric();

        AttributeBuilder codeBuilder = new AttributeBuilder<>("code", String.class);
        codeBuilder.setProperty(new Property<MealEntity, String>() {
            @Override
            public String get(MealEntity instance) {
                return instance.code;
            }

            @Override
            public void set(MealEntity instance, String value) {
                instance.code = value;
            }
        });
        codeBuilder.setPropertyName("code");
        codeBuilder.setPropertyState(new Property<MealEntity, PropertyState>() {
            @Override
            public PropertyState get(MealEntity instance) {
                return instance.$code_state;
            }

            @Override
            public void set(MealEntity instance, PropertyState value) {
                instance.$code_state = value;
            }
        });
        codeBuilder.setGenerated(false);
        codeBuilder.setReadOnly(false);
        codeBuilder.setLazy(false);
        // Code and description are both nullable, so a meal can be stored with either one left
        // unset.
        codeBuilder.setNullable(true);
        codeBuilder.setUnique(false);
        CODE = codeBuilder.buildString();

        AttributeBuilder descriptionBuilder = new AttributeBuilder<>("description", String.class);
        descriptionBuilder.setProperty(new Property<MealEntity, String>() {
            @Override
            public String get(MealEntity instance) {
                return instance.description;
            }

            @Override
            public void set(MealEntity instance, String value) {
                instance.description = value;
            }
        });
        descriptionBuilder.setPropertyName("description");
        descriptionBuilder.setPropertyState(new Property<MealEntity, PropertyState>() {
            @Override
            public PropertyState get(MealEntity instance) {
                return instance.$description_state;
            }

            @Override
            public void set(MealEntity instance, PropertyState value) {
                instance.$description_state = value;
            }
        });
        descriptionBuilder.setGenerated(false);
        descriptionBuilder.setReadOnly(false);
        descriptionBuilder.setLazy(false);
        descriptionBuilder.setNullable(true);
        descriptionBuilder.setUnique(false);
        DESCRIPTION = descriptionBuilder.buildString();

        TypeBuilder typeBuilder = new TypeBuilder<>(MealEntity.class, "MealEntity");
        typeBuilder.setBaseType(AbstractMealEntity.class);
        // Cacheable lets requery keep loaded instances in its entity cache; the factory below
        // creates blank instances that the store fills when it reads rows.
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        typeBuilder.setFactory(new Supplier<MealEntity>() {
            @Override
            public MealEntity get() {
                return new MealEntity();
            }
        });
        // Hands requery the instance's own proxy, which is how the library reaches the state of an
        // entity it did not create itself.
        typeBuilder.setProxyProvider(new Function<MealEntity, EntityProxy<MealEntity>>() {
            @Override
            public EntityProxy<MealEntity> apply(MealEntity entity) {
                return entity.$proxy;
            }
        });
        // Each of the five attributes is registered here, while the raw foreign-key column goes in
        // separately as an expression.
        typeBuilder.addAttribute(AIR_SEGMENT);
        typeBuilder.addAttribute(CODE);
        typeBuilder.addAttribute(AIR_TRAVELLER);
        typeBuilder.addAttribute(DESCRIPTION);
        typeBuilder.addAttribute(ID);
        typeBuilder.addExpression(AIR_SEGMENT_ID);
        $TYPE = typeBuilder.build();
    }

    /**
     * Reads through the proxy, so the value reflects what the store loaded or what was last set.
     */
    public AirSegmentEntity getAirSegment() {
        return $proxy.get(AIR_SEGMENT);
    }

    /**
     * Setting through the proxy records the change in the attribute's PropertyState, so the store
     * knows the link was modified.
     */
    public void setAirSegment(AirSegmentEntity airSegment) {
        $proxy.set(AIR_SEGMENT, airSegment);
    }

    /**
     * Getter only, because AIR_TRAVELLER is read-only.
     */
    public AirTravellerEntity getAirTraveller() {
        return $proxy.get(AIR_TRAVELLER);
    }

    /**
     * No matching setter exists, because the key is generated.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    public String getCode() {
        return $proxy.get(CODE);
    }

    /**
     * Like every setter here, this writes through the proxy so the change is tracked.
     */
    public void setCode(String code) {
        $proxy.set(CODE, code);
    }

    public String getDescription() {
        return $proxy.get(DESCRIPTION);
    }

    public void setDescription(String description) {
        $proxy.set(DESCRIPTION, description);
    }

    /**
     * Two meals are equal when their proxies compare equal; hashCode delegates to the same proxy,
     * so equal meals also hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MealEntity && ((MealEntity) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text form comes from the proxy.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
