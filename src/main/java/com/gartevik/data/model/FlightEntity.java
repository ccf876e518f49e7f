/*
 * Maps one flight row onto the AbstractFlightEntity fields: a key the store assigns, nullable
 * airline code and flight number strings, and a foreign key to one AircraftEntity. Each static
 * attribute pairs a field with a PropertyState slot through small get/set accessors, and $TYPE
 * bundles them with a factory and a proxy provider. Every instance builds its own EntityProxy over
 * $TYPE. The public getters and setters call that proxy instead of touching fields, so it sees
 * every read and write.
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
 * Requery entity for AbstractFlightEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class FlightEntity extends AbstractFlightEntity implements Persistable {
    /**
     * Primary key, marked as key, generated and read-only: the store fills it on insert, so the
     * class offers getId and no setter. The accessor pair below reads and writes the field
     * directly, bypassing the proxy, because that is the path the proxy itself uses to move values
     * in and out.
     */
    public static final NumericAttribute<FlightEntity, Integer> ID =
    new AttributeBuilder<FlightEntity, Integer>("id", Integer.class)
    .setProperty(new Property<FlightEntity, Integer>() {
        @Override
        public Integer get(FlightEntity entity) {
            return entity.id;
        }

        @Override
        public void set(FlightEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<FlightEntity, PropertyState>() {
        @Override
        public PropertyState get(FlightEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(FlightEntity entity, PropertyState value) {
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
     * Query-only view of the aircraft foreign-key column as a plain Integer. It has no Property,
     * so it holds no value on the entity. Through addExpression it lets a query compare the stored
     * aircraft id without loading an AircraftEntity.
     */
    public static final QueryExpression<Integer> AIRCRAFT_ID =
    new AttributeBuilder<FlightEntity, Integer>("aircraft", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AircraftEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // The Supplier delays the read of AircraftEntity.ID until the library asks for it, so
            // the link does not depend on which entity class is initialized first.
            return AircraftEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Object side of the same "aircraft" column, one-to-one. Saving a flight also saves its
     * aircraft, and deleting a flight also deletes that aircraft. In the database, NO_ACTION
     * refuses to delete an aircraft row still referenced here, and CASCADE copies a changed
     * aircraft key into this column.
     */
    public static final QueryAttribute<FlightEntity, AircraftEntity> AIRCRAFT =
    new AttributeBuilder<FlightEntity, AircraftEntity>("aircraft", AircraftEntity.class)
    .setProperty(new Property<FlightEntity, AircraftEntity>() {
        @Override
        public AircraftEntity get(FlightEntity entity) {
            return entity.aircraft;
        }

        @Override
        public void set(FlightEntity entity, AircraftEntity value) {
            entity.aircraft = value;
        }
    })
    .setPropertyName("aircraft")
    .setPropertyState(new Property<FlightEntity, PropertyState>() {
        @Override
        public PropertyState get(FlightEntity entity) {
            return entity.$aircraft_state;
        }

        @Override
        public void set(FlightEntity entity, PropertyState value) {
            entity.$aircraft_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AircraftEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AircraftEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * Airline code and flight number are nullable text columns with no uniqueness rule, so nulls
     * and duplicate values are stored as given.
     */
    public static final StringAttribute<FlightEntity, String> AIRLINE_CODE =
    new AttributeBuilder<FlightEntity, String>("airlineCode", String.class)
    .setProperty(new Property<FlightEntity, String>() {
        @Override
        public String get(FlightEntity entity) {
            return entity.airlineCode;
        }

        @Override
        public void set(FlightEntity entity, String value) {
            entity.airlineCode = value;
        }
    })
    .setPropertyName("airlineCode")
    .setPropertyState(new Property<FlightEntity, PropertyState>() {
        @Override
        public PropertyState get(FlightEntity entity) {
            return entity.$airlineCode_state;
        }

        @Override
        public void set(FlightEntity entity, PropertyState value) {
            entity.$airlineCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    public static final StringAttribute<FlightEntity, String> FLIGHT_NUMBER =
    new AttributeBuilder<FlightEntity, String>("flightNumber", String.class)
    .setProperty(new Property<FlightEntity, String>() {
        @Override
        public String get(FlightEntity entity) {
            return entity.flightNumber;
        }

        @Override
        public void set(FlightEntity entity, String value) {
            entity.flightNumber = value;
        }
    })
    .setPropertyName("flightNumber")
    .setPropertyState(new Property<FlightEntity, PropertyState>() {
        @Override
        public PropertyState get(FlightEntity entity) {
            return entity.$flightNumber_state;
        }

        @Override
        public void set(FlightEntity entity, PropertyState value) {
            entity.$flightNumber_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Built once when the class loads. It must stay declared after every attribute it adds,
     * because static fields initialize in source order; placed earlier, addAttribute would receive
     * null.
     */
    public static final Type<FlightEntity> $TYPE = new TypeBuilder<FlightEntity>(FlightEntity.class, "FlightEntity")
    .setBaseType(AbstractFlightEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<FlightEntity>() {
        // The library calls this to create empty instances when it turns rows into objects.
        @Override
        public FlightEntity get() {
            return new FlightEntity();
        }
    })
    .setProxyProvider(new Function<FlightEntity, EntityProxy<FlightEntity>>() {
        @Override
        public EntityProxy<FlightEntity> apply(FlightEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(AIRCRAFT)
    .addAttribute(AIRLINE_CODE)
    .addAttribute(ID)
    .addAttribute(FLIGHT_NUMBER)
    .addExpression(AIRCRAFT_ID)
    .build();

    private PropertyState $id_state;

    private PropertyState $aircraft_state;

    private PropertyState $airlineCode_state;

    private PropertyState $flightNumber_state;

    /**
     * Created during construction, when $TYPE already exists because static initialization
     * finishes before any instance is made. Being transient, it is skipped by Java serialization.
     */
    private final transient EntityProxy<FlightEntity> $proxy = new EntityProxy<FlightEntity>(this, $TYPE);

    public FlightEntity() {
    }

    public Integer getId() {
        return $proxy.get(ID);
    }

    public AircraftEntity getAircraft() {
        return $proxy.get(AIRCRAFT);
    }

    /**
     * Setting through the proxy marks the attribute as modified, and that state is what the next
     * update uses to choose which columns to write.
     */
    public void setAircraft(AircraftEntity aircraft) {
        $proxy.set(AIRCRAFT, aircraft);
    }

    public String getAirlineCode() {
        return $proxy.get(AIRLINE_CODE);
    }

    public void setAirlineCode(String airlineCode) {
        $proxy.set(AIRLINE_CODE, airlineCode);
    }

    public String getFlightNumber() {
        return $proxy.get(FLIGHT_NUMBER);
    }

    public void setFlightNumber(String flightNumber) {
        $proxy.set(FLIGHT_NUMBER, flightNumber);
    }

    /**
     * Equality is delegated to the proxies, which keeps it consistent with hashCode. A null or a
     * non-FlightEntity argument fails the instanceof test and is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof FlightEntity && ((FlightEntity)obj).$proxy.equals(this.$proxy);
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
