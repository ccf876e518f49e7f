/*
 * Maps a trip-details record for the requery persistence framework. Static attribute descriptors
 * tell the framework how to read and write each field inherited from AbstractTripDetailsEntity and
 * that field's load state, and one type descriptor bundles them with an instance factory and a
 * proxy lookup. Every public getter and the single setter go through a per-instance EntityProxy,
 * which uses those descriptors and the PropertyState fields rather than touching the fields
 * directly. The record is the one-to-one partner of a TripOverviewEntity and owns eight child
 * lists, each linked back through the child type's OWNER attribute. Static order matters: the
 * attributes are built first, then $TYPE from them, then each instance's proxy from $TYPE.
 */
package com.gartevik.data.model;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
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
 * Implements Persistable so requery entity stores accept instances. The field values themselves
 * live in the abstract base; this class adds the mapping metadata and the proxy that reads and
 * writes them.
 */
public class TripDetailsEntity extends AbstractTripDetailsEntity implements Persistable {

    /**
     * Link to the owning overview record. It is read-only here, nullable, and unique, so no two
     * details records may point at the same owner. It cascades only SAVE: saving this record also
     * saves its owner, but deleting this record leaves the owner in place.
     */
    public static final Attribute<TripDetailsEntity, TripOverviewEntity> OWNER = new AttributeBuilder("owner", TripOverviewEntity.class)
        .setProperty(new Property<TripDetailsEntity, TripOverviewEntity>() {
            // Reads the base field directly. The proxy calls this when getOwner asks it for the
            // value, so routing through getOwner here would loop back into the proxy.
            @Override
            public TripOverviewEntity get(TripDetailsEntity instance) {
                return instance.owner;
            }

            @Override
            public void set(TripDetailsEntity instance, TripOverviewEntity value) {
                instance.owner = value;
            }
        })
        .setPropertyName("owner")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$owner_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$owner_state = state;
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
                return TripOverviewEntity.TRIP_DETAILS;
            }
        }).build();
    /**
     * Air segment children. This is the pattern all eight list attributes follow: read-only here,
     * nullable, not unique, eagerly loaded, one-to-many, and cascading both SAVE and DELETE.
     * Saving or deleting a details record therefore carries through to every element of the list.
     * The link is defined from the child side by AirSegmentEntity.OWNER.
     */
    public static final Attribute<TripDetailsEntity, List<AirSegmentEntity>> AIR_SEGMENTS = new ListAttributeBuilder("airSegments", List.class, AirSegmentEntity.class)
        .setProperty(new Property<TripDetailsEntity, List<AirSegmentEntity>>() {
            @Override
            public List<AirSegmentEntity> get(TripDetailsEntity instance) {
                return instance.airSegments;
            }

            @Override
            public void set(TripDetailsEntity instance, List<AirSegmentEntity> value) {
                instance.airSegments = value;
            }
        })
        .setPropertyName("airSegments")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$airSegments_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$airSegments_state = state;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .setCardinality(Cardinality.ONE_TO_MANY)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AirSegmentEntity.OWNER;
            }
        }).build();
    /**
     * Accommodation children, mapped back through AccommodationSegmentEntity.OWNER. Because of the
     * DELETE cascade, deleting the details record also deletes these rows.
     */
    public static final Attribute<TripDetailsEntity, List<AccommodationSegmentEntity>> ACCOMMODATION_SEGMENTS = new ListAttributeBuilder("accommodationSegments", List.class, AccommodationSegmentEntity.class)
        .setProperty(new Property<TripDetailsEntity, List<AccommodationSegmentEntity>>() {
            @Override
            public List<AccommodationSegmentEntity> get(TripDetailsEntity instance) {
                return instance.accommodationSegments;
            }

            @Override
            public void set(TripDetailsEntity instance, List<AccommodationSegmentEntity> value) {
                instance.accommodationSegments = value;
            }
        })
        .setPropertyName("accommodationSegments")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$accommodationSegments_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$accommodationSegments_state = state;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .setCardinality(Cardinality.ONE_TO_MANY)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AccommodationSegmentEntity.OWNER;
            }
        }).build();
    /**
     * Car children, mapped back through CarSegmentEntity.OWNER, with the same SAVE and DELETE
     * cascade as the other lists.
     */
    public static final Attribute<TripDetailsEntity, List<CarSegmentEntity>> CAR_SEGMENTS = new ListAttributeBuilder("carSegments", List.class, CarSegmentEntity.class)
        .setProperty(new Property<TripDetailsEntity, List<CarSegmentEntity>>() {
            @Override
            public List<CarSegmentEntity> get(TripDetailsEntity instance) {
                return instance.carSegments;
            }

            @Override
            public void set(TripDetailsEntity instance, List<CarSegmentEntity> value) {
                instance.carSegments = value;
            }
        })
        .setPropertyName("carSegments")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$carSegments_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$carSegments_state = state;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .setCardinality(Cardinality.ONE_TO_MANY)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return CarSegmentEntity.OWNER;
            }
        }).build();
    /**
     * Train children, mapped back through TrainSegmentEntity.OWNER. A details record saved with
     * new entries in this list also persists those entries.
     */
    public static final Attribute<TripDetailsEntity, List<TrainSegmentEntity>> TRAIN_SEGMENTS = new ListAttributeBuilder("trainSegments", List.class, TrainSegmentEntity.class)
        .setProperty(new Property<TripDetailsEntity, List<TrainSegmentEntity>>() {
            @Override
            public List<TrainSegmentEntity> get(TripDetailsEntity instance) {
                return instance.trainSegments;
            }

            @Override
            public void set(TripDetailsEntity instance, List<TrainSegmentEntity> value) {
                instance.trainSegments = value;
            }
        })
        .setPropertyName("trainSegments")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$trainSegments_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$trainSegments_state = state;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .setCardinality(Cardinality.ONE_TO_MANY)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return TrainSegmentEntity.OWNER;
            }
        }).build();
    /**
     * Children of type EtrSegmentEntity, mapped back through EtrSegmentEntity.OWNER, with the same
     * cascade and eager loading as the other lists.
     */
    public static final Attribute<TripDetailsEntity, List<EtrSegmentEntity>> ETR_SEGMENTS = new ListAttributeBuilder("etrSegments", List.class, EtrSegmentEntity.class)
        .setProperty(new Property<TripDetailsEntity, List<EtrSegmentEntity>>() {
            @Override
            public List<EtrSegmentEntity> get(TripDetailsEntity instance) {
                return instance.etrSegments;
            }

            @Override
            public void set(TripDetailsEntity instance, List<EtrSegmentEntity> value) {
                instance.etrSegments = value;
            }
        })
        .setPropertyName("etrSegments")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$etrSegments_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$etrSegments_state = state;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .setCardinality(Cardinality.ONE_TO_MANY)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return EtrSegmentEntity.OWNER;
            }
        }).build();
    /**
     * Layover children, mapped back through LayoverSegmentEntity.OWNER, following the shared
     * one-to-many pattern.
     */
    public static final Attribute<TripDetailsEntity, List<LayoverSegmentEntity>> LAYOVER_SEGMENTS = new ListAttributeBuilder("layoverSegments", List.class, LayoverSegmentEntity.class)
        .setProperty(new Property<TripDetailsEntity, List<LayoverSegmentEntity>>() {
            @Override
            public List<LayoverSegmentEntity> get(TripDetailsEntity instance) {
                return instance.layoverSegments;
            }

            @Override
            public void set(TripDetailsEntity instance, List<LayoverSegmentEntity> value) {
                instance.layoverSegments = value;
            }
        })
        .setPropertyName("layoverSegments")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$layoverSegments_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$layoverSegments_state = state;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .setCardinality(Cardinality.ONE_TO_MANY)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return LayoverSegmentEntity.OWNER;
            }
        }).build();
    /**
     * Service children, mapped back through ServiceEntity.OWNER. They are removed together with
     * the details record when it is deleted.
     */
    public static final Attribute<TripDetailsEntity, List<ServiceEntity>> SERVICES = new ListAttributeBuilder("services", List.class, ServiceEntity.class)
        .setProperty(new Property<TripDetailsEntity, List<ServiceEntity>>() {
            @Override
            public List<ServiceEntity> get(TripDetailsEntity instance) {
                return instance.services;
            }

            @Override
            public void set(TripDetailsEntity instance, List<ServiceEntity> value) {
                instance.services = value;
            }
        })
        .setPropertyName("services")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$services_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$services_state = state;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .setCardinality(Cardinality.ONE_TO_MANY)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return ServiceEntity.OWNER;
            }
        }).build();
    /**
     * RecoEntity children, mapped back through RecoEntity.OWNER. This is the last of the eight
     * cascading lists.
     */
    public static final Attribute<TripDetailsEntity, List<RecoEntity>> RECOS = new ListAttributeBuilder("recos", List.class, RecoEntity.class)
        .setProperty(new Property<TripDetailsEntity, List<RecoEntity>>() {
            @Override
            public List<RecoEntity> get(TripDetailsEntity instance) {
                return instance.recos;
            }

            @Override
            public void set(TripDetailsEntity instance, List<RecoEntity> value) {
                instance.recos = value;
            }
        })
        .setPropertyName("recos")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$recos_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$recos_state = state;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .setCardinality(Cardinality.ONE_TO_MANY)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return RecoEntity.OWNER;
            }
        }).build();
    /**
     * Primary key. It is marked as key and generated, so the database supplies the value when the
     * row is inserted, and it is declared non-nullable. It is read-only, and no public setter
     * exists for it. Building it as numeric lets queries use numeric comparisons on it.
     */
    public static final NumericAttribute<TripDetailsEntity, Integer> ID = new AttributeBuilder("id", Integer.class)
        .setProperty(new Property<TripDetailsEntity, Integer>() {
            @Override
            public Integer get(TripDetailsEntity instance) {
                return instance.id;
            }

            @Override
            public void set(TripDetailsEntity instance, Integer value) {
                instance.id = value;
            }
        })
        .setPropertyName("id")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$id_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$id_state = state;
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
     * The only attribute not marked read-only, matching the only public setter in the class.
     * Building it as a string attribute lets queries use string operators on it.
     */
    public static final StringAttribute<TripDetailsEntity, String> FAKE_STRING = new AttributeBuilder("fakeString", String.class)
        .setProperty(new Property<TripDetailsEntity, String>() {
            @Override
            public String get(TripDetailsEntity instance) {
                return instance.fakeString;
            }

            @Override
            public void set(TripDetailsEntity instance, String value) {
                instance.fakeString = value;
            }
        })
        .setPropertyName("fakeString")
        .setPropertyState(new Property<TripDetailsEntity, PropertyState>() {
            @Override
            public PropertyState get(TripDetailsEntity instance) {
                return instance.$fakeString_state;
            }

            @Override
            public void set(TripDetailsEntity instance, PropertyState state) {
                instance.$fakeString_state = state;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();
    /**
     * Declared after every attribute because static initializers run top to bottom. If it were
     * placed earlier, each addAttribute call below would receive null. Cacheable lets the
     * framework keep instances in its entity cache. Setting stateless to false keeps per-attribute
     * state tracking active through the PropertyState fields.
     */
    public static final Type<TripDetailsEntity> $TYPE = new TypeBuilder<>(TripDetailsEntity.class, "TripDetailsEntity")
        .setBaseType(AbstractTripDetailsEntity.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<TripDetailsEntity>() {
            // Used by the framework whenever it needs a fresh, empty instance, for example to fill
            // one from a query row.
            @Override
            public TripDetailsEntity get() {
                return new TripDetailsEntity();
            }
        })
        .setProxyProvider(new Function<TripDetailsEntity, EntityProxy<TripDetailsEntity>>() {
            // $proxy is private, so this function is how the framework reaches an instance's proxy
            // from outside the class.
            @Override
            public EntityProxy<TripDetailsEntity> apply(TripDetailsEntity instance) {
                return instance.$proxy;
            }
        })
        .addAttribute(ETR_SEGMENTS)
        .addAttribute(OWNER)
        .addAttribute(SERVICES)
        .addAttribute(AIR_SEGMENTS)
        .addAttribute(LAYOVER_SEGMENTS)
        .addAttribute(RECOS)
        .addAttribute(ACCOMMODATION_SEGMENTS)
        .addAttribute(CAR_SEGMENTS)
        .addAttribute(ID)
        .addAttribute(TRAIN_SEGMENTS)
        .addAttribute(FAKE_STRING)
        .build();

    /**
     * One proxy per instance, tied to this object and to the already-built $TYPE. Being final, it
     * can never be swapped for another instance's proxy. Being transient, it is skipped by Java
     * serialization.
     */
    private final transient EntityProxy<TripDetailsEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Backing slots for the PropertyState accessors in the attribute descriptors, one per
     * attribute. Only the proxy reads or writes them, through those descriptors.
     */
    private PropertyState $owner_state;
    private PropertyState $airSegments_state;
    private PropertyState $accommodationSegments_state;
    private PropertyState $carSegments_state;
    private PropertyState $trainSegments_state;
    private PropertyState $etrSegments_state;
    private PropertyState $layoverSegments_state;
    private PropertyState $services_state;
    private PropertyState $recos_state;
    private PropertyState $id_state;
    private PropertyState $fakeString_state;

    /**
     * Every getter asks the proxy instead of reading the base field. This lets the proxy consult
     * the attribute's PropertyState before handing back the value.
     */
    public TripOverviewEntity getOwner() {
        return $proxy.get(OWNER);
    }

    /**
     * The attribute is declared nullable, so callers should allow for a null list here as well as
     * for an empty one.
     */
    public List<AirSegmentEntity> getAirSegments() {
        return $proxy.get(AIR_SEGMENTS);
    }

    public List<AccommodationSegmentEntity> getAccommodationSegments() {
        return $proxy.get(ACCOMMODATION_SEGMENTS);
    }

    public List<CarSegmentEntity> getCarSegments() {
        return $proxy.get(CAR_SEGMENTS);
    }

    public List<TrainSegmentEntity> getTrainSegments() {
        return $proxy.get(TRAIN_SEGMENTS);
    }

    public List<EtrSegmentEntity> getEtrSegments() {
        return $proxy.get(ETR_SEGMENTS);
    }

    public List<LayoverSegmentEntity> getLayoverSegments() {
        return $proxy.get(LAYOVER_SEGMENTS);
    }

    public List<ServiceEntity> getServices() {
        return $proxy.get(SERVICES);
    }

    public List<RecoEntity> getRecos() {
        return $proxy.get(RECOS);
    }

    /**
     * There is no matching setter. The value only enters through the ID descriptor's Property,
     * which the framework uses after the store assigns a key.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    public String getFakeString() {
        return $proxy.get(FAKE_STRING);
    }

    /**
     * Writes through the proxy so that it can record the attribute as modified, which lets a later
     * update include the new value. Assigning the base field directly would skip that tracking.
     */
    public void setFakeString(String fakeString) {
        $proxy.set(FAKE_STRING, fakeString);
    }

    /**
     * Two instances are equal only if the other object is a TripDetailsEntity and the two proxies
     * compare equal. The proxy decides what counts as equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TripDetailsEntity &&
            ((TripDetailsEntity)obj).$proxy.equals($proxy);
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
