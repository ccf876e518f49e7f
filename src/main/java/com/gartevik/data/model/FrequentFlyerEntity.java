/*
 * Maps one frequent-flyer record: a store-assigned key, nullable program and number strings, and a
 * one-to-one link to an AirTravellerEntity. No column for that link is declared here, because the
 * AirTravellerEntity.FREQUENT_FLYER attribute owns the relation. Each static attribute wires a
 * field and its PropertyState slot into $TYPE, and every instance routes reads and writes through
 * its own EntityProxy built on that type.
 */
package com.gartevik.data.model;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Requery entity for AbstractFrequentFlyerEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class FrequentFlyerEntity extends AbstractFrequentFlyerEntity implements Persistable {
    /**
     * Key column, generated and read-only: the store assigns it on insert, and only a getter is
     * exposed. The direct field accessors exist for the proxy's own loading and state updates.
     */
    public static final NumericAttribute<FrequentFlyerEntity, Integer> ID =
    new AttributeBuilder<FrequentFlyerEntity, Integer>("id", Integer.class)
    .setProperty(new Property<FrequentFlyerEntity, Integer>() {
        @Override
        public Integer get(FrequentFlyerEntity entity) {
            return entity.id;
        }

        @Override
        public void set(FrequentFlyerEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<FrequentFlyerEntity, PropertyState>() {
        @Override
        public PropertyState get(FrequentFlyerEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(FrequentFlyerEntity entity, PropertyState value) {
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
     * Inverse side of the one-to-one with AirTravellerEntity, mapped by its FREQUENT_FLYER
     * attribute, so no foreign-key column sits in this table. Unique means at most one traveller
     * points at a given record. Read-only, so the class gives no setter and the link is changed
     * from the traveller side. Saving here cascades a save to the traveller, but deleting does not
     * cascade.
     */
    public static final Attribute<FrequentFlyerEntity, AirTravellerEntity> AIR_TRAVELLER =
    new AttributeBuilder<FrequentFlyerEntity, AirTravellerEntity>("airTraveller", AirTravellerEntity.class)
    .setProperty(new Property<FrequentFlyerEntity, AirTravellerEntity>() {
        @Override
        public AirTravellerEntity get(FrequentFlyerEntity entity) {
            return entity.airTraveller;
        }

        @Override
        public void set(FrequentFlyerEntity entity, AirTravellerEntity value) {
            entity.airTraveller = value;
        }
    })
    .setPropertyName("airTraveller")
    .setPropertyState(new Property<FrequentFlyerEntity, PropertyState>() {
        @Override
        public PropertyState get(FrequentFlyerEntity entity) {
            return entity.$airTraveller_state;
        }

        @Override
        public void set(FrequentFlyerEntity entity, PropertyState value) {
            entity.$airTraveller_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(true)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // Read lazily through a Supplier so the two classes can reference each other's
            // attributes whatever order they initialize in.
            return AirTravellerEntity.FREQUENT_FLYER;
        }
    })
    .build();

    /**
     * Program and number are independent nullable text columns with no uniqueness constraint, so
     * the same pair can repeat across rows.
     */
    public static final StringAttribute<FrequentFlyerEntity, String> PROGRAM =
    new AttributeBuilder<FrequentFlyerEntity, String>("program", String.class)
    .setProperty(new Property<FrequentFlyerEntity, String>() {
        @Override
        public String get(FrequentFlyerEntity entity) {
            return entity.program;
        }

        @Override
        public void set(FrequentFlyerEntity entity, String value) {
            entity.program = value;
        }
    })
    .setPropertyName("program")
    .setPropertyState(new Property<FrequentFlyerEntity, PropertyState>() {
        @Override
        public PropertyState get(FrequentFlyerEntity entity) {
            return entity.$program_state;
        }

        @Override
        public void set(FrequentFlyerEntity entity, PropertyState value) {
            entity.$program_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    public static final StringAttribute<FrequentFlyerEntity, String> NUMBER =
    new AttributeBuilder<FrequentFlyerEntity, String>("number", String.class)
    .setProperty(new Property<FrequentFlyerEntity, String>() {
        @Override
        public String get(FrequentFlyerEntity entity) {
            return entity.number;
        }

        @Override
        public void set(FrequentFlyerEntity entity, String value) {
            entity.number = value;
        }
    })
    .setPropertyName("number")
    .setPropertyState(new Property<FrequentFlyerEntity, PropertyState>() {
        @Override
        public PropertyState get(FrequentFlyerEntity entity) {
            return entity.$number_state;
        }

        @Override
        public void set(FrequentFlyerEntity entity, PropertyState value) {
            entity.$number_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Static fields initialize top to bottom, so this must remain after NUMBER, AIR_TRAVELLER, ID
     * and PROGRAM; if it moved above them, addAttribute would receive nulls.
     */
    public static final Type<FrequentFlyerEntity> $TYPE = new TypeBuilder<FrequentFlyerEntity>(FrequentFlyerEntity.class, "FrequentFlyerEntity")
    .setBaseType(AbstractFrequentFlyerEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<FrequentFlyerEntity>() {
        // Used by the library to create blank instances before it fills them from a row.
        @Override
        public FrequentFlyerEntity get() {
            return new FrequentFlyerEntity();
        }
    })
    .setProxyProvider(new Function<FrequentFlyerEntity, EntityProxy<FrequentFlyerEntity>>() {
        // Gives the library the private proxy of any instance it holds, which it needs to load
        // values and track their state.
        @Override
        public EntityProxy<FrequentFlyerEntity> apply(FrequentFlyerEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(NUMBER)
    .addAttribute(AIR_TRAVELLER)
    .addAttribute(ID)
    .addAttribute(PROGRAM)
    .build();

    private PropertyState $id_state;

    private PropertyState $airTraveller_state;

    private PropertyState $program_state;

    private PropertyState $number_state;

    /**
     * One proxy per instance, built on the already-initialized $TYPE. It is transient, so Java
     * serialization leaves it out.
     */
    private final transient EntityProxy<FrequentFlyerEntity> $proxy = new EntityProxy<FrequentFlyerEntity>(this, $TYPE);

    public FrequentFlyerEntity() {
    }

    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * The getter is the only way in: with the attribute read-only, the relation is set from the
     * AirTravellerEntity side.
     */
    public AirTravellerEntity getAirTraveller() {
        return $proxy.get(AIR_TRAVELLER);
    }

    public String getProgram() {
        return $proxy.get(PROGRAM);
    }

    /**
     * Writing through the proxy marks the program modified, so the next update includes that
     * column.
     */
    public void setProgram(String program) {
        $proxy.set(PROGRAM, program);
    }

    public String getNumber() {
        return $proxy.get(NUMBER);
    }

    public void setNumber(String number) {
        $proxy.set(NUMBER, number);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode both come from the proxy, so they agree. Anything not a
        // FrequentFlyerEntity, including null, is unequal.
        return obj instanceof FrequentFlyerEntity && ((FrequentFlyerEntity)obj).$proxy.equals(this.$proxy);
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
