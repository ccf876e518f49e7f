/*
 * Maps a baggage allowance row onto a requery entity: a generated id, a unit code, a non-null int
 * quantity, and two separate many-to-one links, one to an air traveller and one to an air segment.
 * Each link is mapped back to a BAGGAGE_ALLOWANCE collection on the other side. Static descriptors
 * bind each base-class field to accessor callbacks and a PropertyState slot, and $TYPE gathers
 * them. Each instance's EntityProxy carries every public read and write so requery can track
 * loading and changes.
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
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Requery entity for AbstractBaggageEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class BaggageEntity extends AbstractBaggageEntity implements Persistable {
    /**
     * Key descriptor, generated and read-only, so the id comes from the database on insert and
     * only a getter is exposed.
     */
    public static final NumericAttribute<BaggageEntity, Integer> ID =
    new AttributeBuilder<BaggageEntity, Integer>("id", Integer.class)
    .setProperty(new Property<BaggageEntity, Integer>() {
        @Override
        public Integer get(BaggageEntity entity) {
            return entity.id;
        }

        @Override
        public void set(BaggageEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<BaggageEntity, PropertyState>() {
        @Override
        public PropertyState get(BaggageEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(BaggageEntity entity, PropertyState value) {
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
     * Raw foreign-key column for the traveller link. It has the same name as AIR_TRAVELLER but no
     * Property, so a query can compare the traveller id directly instead of loading the
     * AirTravellerEntity.
     */
    public static final QueryExpression<Integer> AIR_TRAVELLER_ID =
    new AttributeBuilder<BaggageEntity, Integer>("airTraveller", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AirTravellerEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AirTravellerEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AirTravellerEntity.BAGGAGE_ALLOWANCE;
        }
    })
    .build();

    /**
     * Entity side of the traveller link. Both foreign keys are nullable and declared
     * independently, so this mapping lets a row reference a traveller, a segment, both or neither.
     */
    public static final QueryAttribute<BaggageEntity, AirTravellerEntity> AIR_TRAVELLER =
    new AttributeBuilder<BaggageEntity, AirTravellerEntity>("airTraveller", AirTravellerEntity.class)
    .setProperty(new Property<BaggageEntity, AirTravellerEntity>() {
        @Override
        public AirTravellerEntity get(BaggageEntity entity) {
            return entity.airTraveller;
        }

        @Override
        public void set(BaggageEntity entity, AirTravellerEntity value) {
            entity.airTraveller = value;
        }
    })
    .setPropertyName("airTraveller")
    .setPropertyState(new Property<BaggageEntity, PropertyState>() {
        @Override
        public PropertyState get(BaggageEntity entity) {
            return entity.$airTraveller_state;
        }

        @Override
        public void set(BaggageEntity entity, PropertyState value) {
            entity.$airTraveller_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AirTravellerEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AirTravellerEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AirTravellerEntity.BAGGAGE_ALLOWANCE;
        }
    })
    .build();

    /**
     * Column expression for the segment foreign key, used like AIR_TRAVELLER_ID to filter by
     * segment id without materialising the AirSegmentEntity.
     */
    public static final QueryExpression<Integer> AIR_SEGMENT_OWNER_ID =
    new AttributeBuilder<BaggageEntity, Integer>("airSegmentOwner", Integer.class)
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
            return AirSegmentEntity.BAGGAGE_ALLOWANCE;
        }
    })
    .build();

    /**
     * MANY_TO_ONE link to the owning air segment, mirrored by AirSegmentEntity.BAGGAGE_ALLOWANCE;
     * its delete, update and cascade rules match those of the traveller link.
     */
    public static final QueryAttribute<BaggageEntity, AirSegmentEntity> AIR_SEGMENT_OWNER =
    new AttributeBuilder<BaggageEntity, AirSegmentEntity>("airSegmentOwner", AirSegmentEntity.class)
    .setProperty(new Property<BaggageEntity, AirSegmentEntity>() {
        @Override
        public AirSegmentEntity get(BaggageEntity entity) {
            return entity.airSegmentOwner;
        }

        @Override
        public void set(BaggageEntity entity, AirSegmentEntity value) {
            entity.airSegmentOwner = value;
        }
    })
    .setPropertyName("airSegmentOwner")
    .setPropertyState(new Property<BaggageEntity, PropertyState>() {
        @Override
        public PropertyState get(BaggageEntity entity) {
            return entity.$airSegmentOwner_state;
        }

        @Override
        public void set(BaggageEntity entity, PropertyState value) {
            entity.$airSegmentOwner_state = value;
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
            return AirSegmentEntity.BAGGAGE_ALLOWANCE;
        }
    })
    .build();

    /**
     * Nullable unit code, built with buildString so it is exposed as a StringAttribute rather than
     * a plain attribute.
     */
    public static final StringAttribute<BaggageEntity, String> UNIT_CODE =
    new AttributeBuilder<BaggageEntity, String>("unitCode", String.class)
    .setProperty(new Property<BaggageEntity, String>() {
        @Override
        public String get(BaggageEntity entity) {
            return entity.unitCode;
        }

        @Override
        public void set(BaggageEntity entity, String value) {
            entity.unitCode = value;
        }
    })
    .setPropertyName("unitCode")
    .setPropertyState(new Property<BaggageEntity, PropertyState>() {
        @Override
        public PropertyState get(BaggageEntity entity) {
            return entity.$unitCode_state;
        }

        @Override
        public void set(BaggageEntity entity, PropertyState value) {
            entity.$unitCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Declared with int.class and as non-nullable so the column maps to a primitive. IntProperty
     * adds getInt and setInt so requery can move the value without boxing, while get and set serve
     * the generic path.
     */
    public static final NumericAttribute<BaggageEntity, Integer> QUANTITY =
    new AttributeBuilder<BaggageEntity, Integer>("quantity", int.class)
    .setProperty(new IntProperty<BaggageEntity>() {
        @Override
        public Integer get(BaggageEntity entity) {
            return entity.quantity;
        }

        @Override
        public void set(BaggageEntity entity, Integer value) {
            entity.quantity = value;
        }

        @Override
        public int getInt(BaggageEntity entity) {
            return entity.quantity;
        }

        @Override
        public void setInt(BaggageEntity entity, int value) {
            entity.quantity = value;
        }
    })
    .setPropertyName("quantity")
    .setPropertyState(new Property<BaggageEntity, PropertyState>() {
        @Override
        public PropertyState get(BaggageEntity entity) {
            return entity.$quantity_state;
        }

        @Override
        public void set(BaggageEntity entity, PropertyState value) {
            entity.$quantity_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Type metadata. It has to follow all five attribute fields, because static fields initialize
     * top to bottom and addAttribute would otherwise see null. The two foreign-key
     * QueryExpressions are registered separately, through addExpression.
     */
    public static final Type<BaggageEntity> $TYPE = new TypeBuilder<BaggageEntity>(BaggageEntity.class, "BaggageEntity")
    .setBaseType(AbstractBaggageEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<BaggageEntity>() {
        @Override
        public BaggageEntity get() {
            return new BaggageEntity();
        }
    })
    .setProxyProvider(new Function<BaggageEntity, EntityProxy<BaggageEntity>>() {
        @Override
        public EntityProxy<BaggageEntity> apply(BaggageEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(AIR_TRAVELLER)
    .addAttribute(UNIT_CODE)
    .addAttribute(QUANTITY)
    .addAttribute(AIR_SEGMENT_OWNER)
    .addAttribute(ID)
    .addExpression(AIR_TRAVELLER_ID)
    .addExpression(AIR_SEGMENT_OWNER_ID)
    .build();

    /**
     * State slots, one per attribute, reached only through the setPropertyState callbacks; the
     * proxy consults them to decide what is loaded and what has changed.
     */
    private PropertyState $id_state;

    private PropertyState $airTraveller_state;

    private PropertyState $airSegmentOwner_state;

    private PropertyState $unitCode_state;

    private PropertyState $quantity_state;

    /**
     * Created per instance from the already-initialized $TYPE, and excluded from Java
     * serialization by transient.
     */
    private final transient EntityProxy<BaggageEntity> $proxy = new EntityProxy<BaggageEntity>(this, $TYPE);

    public BaggageEntity() {
    }

    public Integer getId() {
        return $proxy.get(ID);
    }

    public AirTravellerEntity getAirTraveller() {
        return $proxy.get(AIR_TRAVELLER);
    }

    /**
     * Setting through the proxy records the change, so a later update writes it; the segment and
     * unit code setters below work the same way.
     */
    public void setAirTraveller(AirTravellerEntity airTraveller) {
        $proxy.set(AIR_TRAVELLER, airTraveller);
    }

    public AirSegmentEntity getAirSegmentOwner() {
        return $proxy.get(AIR_SEGMENT_OWNER);
    }

    public void setAirSegmentOwner(AirSegmentEntity airSegmentOwner) {
        $proxy.set(AIR_SEGMENT_OWNER, airSegmentOwner);
    }

    public String getUnitCode() {
        return $proxy.get(UNIT_CODE);
    }

    public void setUnitCode(String unitCode) {
        $proxy.set(UNIT_CODE, unitCode);
    }

    /**
     * The proxy returns an Integer, which is unboxed to int here. QUANTITY is declared
     * non-nullable over an int field, in line with the primitive return type.
     */
    public int getQuantity() {
        return $proxy.get(QUANTITY);
    }

    /**
     * The int is autoboxed into the generic proxy set and passed through as given, including zero
     * or negative values.
     */
    public void setQuantity(int quantity) {
        $proxy.set(QUANTITY, quantity);
    }

    /**
     * Delegates to the proxies, so equality depends on requery's entity comparison. Null or
     * another type gives false, and hashCode below uses the same proxy to stay consistent with it.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof BaggageEntity && ((BaggageEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
