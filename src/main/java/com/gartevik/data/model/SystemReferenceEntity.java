/*
 * Describes to the requery object mapper how a system reference maps onto this class: nine
 * persisted properties, made up of a key id, a number string and seven nullable many-to-one links
 * to air, accommodation, car, train, etr and layover segment entities and a service entity. The
 * static initializer builds one attribute object per property. For each link it also builds a
 * separate Integer foreign-key expression. It then gathers all of them into the $TYPE descriptor,
 * which must be built last because it reads every attribute field. Each instance owns an
 * EntityProxy bound to $TYPE, and every getter, setter, equals, hashCode and toString shown goes
 * through that proxy. The proxy reads and writes the inherited fields and the per-property state
 * fields through the accessor objects registered on each attribute.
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
 * Concrete persistable form of AbstractSystemReferenceEntity. The static metadata below is what a
 * requery data store consults to create, load, save and query instances, so each name, flag and
 * action set here changes how the property is stored and queried.
 */
public class SystemReferenceEntity extends AbstractSystemReferenceEntity implements Persistable {

    /** Foreign key expression referencing {@link AirSegmentEntity#ID}. */
    public static final QueryExpression<Integer> AIR_SEGMENT_ID;
    /**
     * Entity-valued side of the air segment link. Unlike AIR_SEGMENT_ID, it carries the field
     * accessor, the property state accessor and MANY_TO_ONE cardinality, so it is the attribute
     * the proxy uses when getAirSegment or setAirSegment runs.
     */
    public static final QueryAttribute<SystemReferenceEntity, AirSegmentEntity> AIR_SEGMENT;
    /**
     * An Integer foreign-key expression like this one lets a query compare the stored segment key
     * directly, for example to 42, without loading an AccommodationSegmentEntity. The entity
     * attribute on the next line is the navigable form of the same link.
     */
    public static final QueryExpression<Integer> ACCOMMODATION_SEGMENT_ID;
    public static final QueryAttribute<SystemReferenceEntity, AccommodationSegmentEntity> ACCOMMODATION_SEGMENT;
    /**
     * The car, train, etr, service and layover links below follow the same pairing: an Integer
     * expression for the raw key and an entity attribute for the linked object, both built under
     * the same property name.
     */
    public static final QueryExpression<Integer> CAR_SEGMENT_ID;
    public static final QueryAttribute<SystemReferenceEntity, CarSegmentEntity> CAR_SEGMENT;
    public static final QueryExpression<Integer> TRAIN_SEGMENT_ID;
    public static final QueryAttribute<SystemReferenceEntity, TrainSegmentEntity> TRAIN_SEGMENT;
    public static final QueryExpression<Integer> ETR_SEGMENT_ID;
    public static final QueryAttribute<SystemReferenceEntity, EtrSegmentEntity> ETR_SEGMENT;
    public static final QueryExpression<Integer> SERVICE_ID;
    public static final QueryAttribute<SystemReferenceEntity, ServiceEntity> SERVICE;
    public static final QueryExpression<Integer> LAYOVER_SEGMENT_ID;
    public static final QueryAttribute<SystemReferenceEntity, LayoverSegmentEntity> LAYOVER_SEGMENT;
    /**
     * Key attribute. It is built as a NumericAttribute so queries can apply numeric comparisons
     * and ordering to it. Because it is read-only and store-generated, this class gives it a
     * getter but no setter.
     */
    public static final NumericAttribute<SystemReferenceEntity, Integer> ID;

    /** The attribute holding the number of the reference. */
    public static final StringAttribute<SystemReferenceEntity, String> NUMBER;

    /** The backing meta type for the mapped class {@link SystemReferenceEntity}. */
    public static final Type<SystemReferenceEntity> $TYPE;

    /**
     * One PropertyState per persisted property, touched only through the state accessors
     * registered in the static block. The proxy uses them to record whether each value is loaded,
     * modified or still to be fetched. Renaming a field means updating its matching accessor.
     */
    private PropertyState $accommodationSegment_state;
    private PropertyState $airSegment_state;
    private PropertyState $carSegment_state;
    private PropertyState $etrSegment_state;
    private PropertyState $id_state;
    private PropertyState $layoverSegment_state;
    private PropertyState $number_state;
    private PropertyState $service_state;
    private PropertyState $trainSegment_state;
    /**
     * Instance initializers run only after the static block has finished, so $TYPE is already set
     * here. Being transient keeps the proxy out of Java serialization. The type's proxy provider
     * returns this same object, so the data store and this class's own methods share one proxy per
     * entity.
     */
    private final transient EntityProxy<SystemReferenceEntity> $proxy = new EntityProxy<>(this, $TYPE);

    static {
        {
            // Builds the raw foreign-key expression for the air segment link. It has no Property
            // or PropertyState, so it holds no value on the instance, and it is registered with
            // addExpression rather than addAttribute. It uses the same name as the entity
            // attribute built next, so both describe the same link.
            AttributeBuilder<SystemReferenceEntity, Integer> builder = new AttributeBuilder<>("airSegment", Integer.class);
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            // Nullable because a reference need not belong to an air segment. Nothing in this
            // metadata requires exactly one of the seven links to be set, so any combination,
            // including none, is accepted here. The SET_NULL delete action below also depends on
            // this flag.
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(AirSegmentEntity.class);
            // The referenced attribute is wrapped in a Supplier so that AirSegmentEntity.ID is
            // read only when the supplier is called, not while this class initializes. If the two
            // classes initialize each other, a direct read could see that static field still null.
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return AirSegmentEntity.ID;
                }
            });
            // Deleting the referenced air segment keeps this row and clears its link. For example,
            // deleting segment 42 leaves every reference that pointed at 42 with a null air
            // segment instead of removing those references.
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            // If the referenced segment's key value changes, the new value is carried into this
            // link.
            builder.setUpdateAction(ReferentialAction.CASCADE);
            // Saving this reference also saves the linked air segment, so a new segment assigned
            // through setAirSegment is persisted along with it.
            builder.setCascadeAction(CascadeAction.SAVE);
            // Names AirSegmentEntity.SYSTEM_REF_IDS as the other side of this relation, so the
            // mapper can pair the two. It is supplied lazily for the same initialization-order
            // reason as the referenced attribute.
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return AirSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            // The field's type exposes only the query-expression view of what the builder returns,
            // which is all that filtering on the key needs.
            AIR_SEGMENT_ID = builder.build();
        }
        {
            // Entity-valued attribute for the same link. Its flags and actions repeat those of the
            // expression above, so changing the delete, update or cascade action in only one of
            // the two blocks would leave them describing the relation differently.
            AttributeBuilder<SystemReferenceEntity, AirSegmentEntity> builder = new AttributeBuilder<>("airSegment", AirSegmentEntity.class);
            // Gives the proxy raw access to the inherited airSegment field. Going through this
            // accessor neither checks nor updates the property state; only the proxy does that.
            builder.setProperty(new Property<SystemReferenceEntity, AirSegmentEntity>() {
                public AirSegmentEntity get(SystemReferenceEntity instance) {
                    return instance.airSegment;
                }
                public void set(SystemReferenceEntity instance, AirSegmentEntity value) {
                    instance.airSegment = value;
                }
            });
            builder.setPropertyName("airSegment");
            // Lets the proxy read and replace $airSegment_state, which is how it tells whether the
            // airSegment field holds a loaded value, a modified one or one still to be fetched.
            builder.setPropertyState(new Property<SystemReferenceEntity, PropertyState>() {
                public PropertyState get(SystemReferenceEntity instance) {
                    return instance.$airSegment_state;
                }
                public void set(SystemReferenceEntity instance, PropertyState value) {
                    instance.$airSegment_state = value;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(AirSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return AirSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            // Many references can point at one air segment. Cardinality is set only on the entity
            // attribute, not on the Integer expression.
            builder.setCardinality(Cardinality.MANY_TO_ONE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return AirSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            // AIR_SEGMENT must already be assigned when the type block below adds it, or a null
            // would be registered.
            AIR_SEGMENT = builder.build();
        }
        {
            // Accommodation link, built the same way as the air segment pair. It is a nullable
            // Integer key expression referencing AccommodationSegmentEntity.ID, cleared on delete,
            // cascaded on key update and on save, with AccommodationSegmentEntity.SYSTEM_REF_IDS
            // as its other side.
            AttributeBuilder<SystemReferenceEntity, Integer> builder = new AttributeBuilder<>("accommodationSegment", Integer.class);
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(AccommodationSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return AccommodationSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return AccommodationSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            ACCOMMODATION_SEGMENT_ID = builder.build();
        }
        {
            // Entity side of the accommodation link, bound to the inherited accommodationSegment
            // field and to $accommodationSegment_state.
            AttributeBuilder<SystemReferenceEntity, AccommodationSegmentEntity> builder = new AttributeBuilder<>("accommodationSegment", AccommodationSegmentEntity.class);
            builder.setProperty(new Property<SystemReferenceEntity, AccommodationSegmentEntity>() {
                public AccommodationSegmentEntity get(SystemReferenceEntity instance) {
                    return instance.accommodationSegment;
                }
                public void set(SystemReferenceEntity instance, AccommodationSegmentEntity value) {
                    instance.accommodationSegment = value;
                }
            });
            builder.setPropertyName("accommodationSegment");
            builder.setPropertyState(new Property<SystemReferenceEntity, PropertyState>() {
                public PropertyState get(SystemReferenceEntity instance) {
                    return instance.$accommodationSegment_state;
                }
                public void set(SystemReferenceEntity instance, PropertyState value) {
                    instance.$accommodationSegment_state = value;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(AccommodationSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return AccommodationSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setCardinality(Cardinality.MANY_TO_ONE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return AccommodationSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            ACCOMMODATION_SEGMENT = builder.build();
        }
        {
            // Car link expression, referencing CarSegmentEntity.ID with the same nullability and
            // actions as the other links.
            AttributeBuilder<SystemReferenceEntity, Integer> builder = new AttributeBuilder<>("carSegment", Integer.class);
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(CarSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return CarSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return CarSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            CAR_SEGMENT_ID = builder.build();
        }
        {
            // Entity side of the car link, bound to the carSegment field and $carSegment_state,
            // many-to-one like the others.
            AttributeBuilder<SystemReferenceEntity, CarSegmentEntity> builder = new AttributeBuilder<>("carSegment", CarSegmentEntity.class);
            builder.setProperty(new Property<SystemReferenceEntity, CarSegmentEntity>() {
                public CarSegmentEntity get(SystemReferenceEntity instance) {
                    return instance.carSegment;
                }
                public void set(SystemReferenceEntity instance, CarSegmentEntity value) {
                    instance.carSegment = value;
                }
            });
            builder.setPropertyName("carSegment");
            builder.setPropertyState(new Property<SystemReferenceEntity, PropertyState>() {
                public PropertyState get(SystemReferenceEntity instance) {
                    return instance.$carSegment_state;
                }
                public void set(SystemReferenceEntity instance, PropertyState value) {
                    instance.$carSegment_state = value;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(CarSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return CarSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setCardinality(Cardinality.MANY_TO_ONE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return CarSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            CAR_SEGMENT = builder.build();
        }
        {
            // Train link expression, with TrainSegmentEntity.SYSTEM_REF_IDS as its other side.
            AttributeBuilder<SystemReferenceEntity, Integer> builder = new AttributeBuilder<>("trainSegment", Integer.class);
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(TrainSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return TrainSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return TrainSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            TRAIN_SEGMENT_ID = builder.build();
        }
        {
            // Entity side of the train link, bound to the trainSegment field and
            // $trainSegment_state.
            AttributeBuilder<SystemReferenceEntity, TrainSegmentEntity> builder = new AttributeBuilder<>("trainSegment", TrainSegmentEntity.class);
            builder.setProperty(new Property<SystemReferenceEntity, TrainSegmentEntity>() {
                public TrainSegmentEntity get(SystemReferenceEntity instance) {
                    return instance.trainSegment;
                }
                public void set(SystemReferenceEntity instance, TrainSegmentEntity value) {
                    instance.trainSegment = value;
                }
            });
            builder.setPropertyName("trainSegment");
            builder.setPropertyState(new Property<SystemReferenceEntity, PropertyState>() {
                public PropertyState get(SystemReferenceEntity instance) {
                    return instance.$trainSegment_state;
                }
                public void set(SystemReferenceEntity instance, PropertyState value) {
                    instance.$trainSegment_state = value;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(TrainSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return TrainSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setCardinality(Cardinality.MANY_TO_ONE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return TrainSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            TRAIN_SEGMENT = builder.build();
        }
        {
            // Etr link expression, referencing EtrSegmentEntity.ID. Its property name etrSegment
            // must match the entity attribute built next.
            AttributeBuilder<SystemReferenceEntity, Integer> builder = new AttributeBuilder<>("etrSegment", Integer.class);
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(EtrSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return EtrSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return EtrSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            ETR_SEGMENT_ID = builder.build();
        }
        {
            // Entity side of the etr link, bound to the etrSegment field and $etrSegment_state.
            AttributeBuilder<SystemReferenceEntity, EtrSegmentEntity> builder = new AttributeBuilder<>("etrSegment", EtrSegmentEntity.class);
            builder.setProperty(new Property<SystemReferenceEntity, EtrSegmentEntity>() {
                public EtrSegmentEntity get(SystemReferenceEntity instance) {
                    return instance.etrSegment;
                }
                public void set(SystemReferenceEntity instance, EtrSegmentEntity value) {
                    instance.etrSegment = value;
                }
            });
            builder.setPropertyName("etrSegment");
            builder.setPropertyState(new Property<SystemReferenceEntity, PropertyState>() {
                public PropertyState get(SystemReferenceEntity instance) {
                    return instance.$etrSegment_state;
                }
                public void set(SystemReferenceEntity instance, PropertyState value) {
                    instance.$etrSegment_state = value;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(EtrSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return EtrSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setCardinality(Cardinality.MANY_TO_ONE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return EtrSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            ETR_SEGMENT = builder.build();
        }
        {
            // Service link expression. It references ServiceEntity rather than a segment class,
            // but its flags and actions are the same as the segment links.
            AttributeBuilder<SystemReferenceEntity, Integer> builder = new AttributeBuilder<>("service", Integer.class);
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(ServiceEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return ServiceEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return ServiceEntity.SYSTEM_REF_IDS;
                }
            });
            SERVICE_ID = builder.build();
        }
        {
            // Entity side of the service link, bound to the service field and $service_state.
            AttributeBuilder<SystemReferenceEntity, ServiceEntity> builder = new AttributeBuilder<>("service", ServiceEntity.class);
            builder.setProperty(new Property<SystemReferenceEntity, ServiceEntity>() {
                public ServiceEntity get(SystemReferenceEntity instance) {
                    return instance.service;
                }
                public void set(SystemReferenceEntity instance, ServiceEntity value) {
                    instance.service = value;
                }
            });
            builder.setPropertyName("service");
            builder.setPropertyState(new Property<SystemReferenceEntity, PropertyState>() {
                public PropertyState get(SystemReferenceEntity instance) {
                    return instance.$service_state;
                }
                public void set(SystemReferenceEntity instance, PropertyState value) {
                    instance.$service_state = value;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(ServiceEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return ServiceEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setCardinality(Cardinality.MANY_TO_ONE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return ServiceEntity.SYSTEM_REF_IDS;
                }
            });
            SERVICE = builder.build();
        }
        {
            // Layover link expression, the last of the seven, with
            // LayoverSegmentEntity.SYSTEM_REF_IDS as its other side.
            AttributeBuilder<SystemReferenceEntity, Integer> builder = new AttributeBuilder<>("layoverSegment", Integer.class);
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(LayoverSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return LayoverSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return LayoverSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            LAYOVER_SEGMENT_ID = builder.build();
        }
        {
            // Entity side of the layover link, bound to the layoverSegment field and
            // $layoverSegment_state.
            AttributeBuilder<SystemReferenceEntity, LayoverSegmentEntity> builder = new AttributeBuilder<>("layoverSegment", LayoverSegmentEntity.class);
            builder.setProperty(new Property<SystemReferenceEntity, LayoverSegmentEntity>() {
                public LayoverSegmentEntity get(SystemReferenceEntity instance) {
                    return instance.layoverSegment;
                }
                public void set(SystemReferenceEntity instance, LayoverSegmentEntity value) {
                    instance.layoverSegment = value;
                }
            });
            builder.setPropertyName("layoverSegment");
            builder.setPropertyState(new Property<SystemReferenceEntity, PropertyState>() {
                public PropertyState get(SystemReferenceEntity instance) {
                    return instance.$layoverSegment_state;
                }
                public void set(SystemReferenceEntity instance, PropertyState value) {
                    instance.$layoverSegment_state = value;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            builder.setForeignKey(true);
            builder.setReferencedClass(LayoverSegmentEntity.class);
            builder.setReferencedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return LayoverSegmentEntity.ID;
                }
            });
            builder.setDeleteAction(ReferentialAction.SET_NULL);
            builder.setUpdateAction(ReferentialAction.CASCADE);
            builder.setCascadeAction(CascadeAction.SAVE);
            builder.setCardinality(Cardinality.MANY_TO_ONE);
            builder.setMappedAttribute(new Supplier<Attribute>() {
                public Attribute get() {
                    return LayoverSegmentEntity.SYSTEM_REF_IDS;
                }
            });
            LAYOVER_SEGMENT = builder.build();
        }
        {
            // Key attribute. Unlike the links, it has no referenced class, actions or cardinality,
            // and buildNumeric gives ID numeric query operations.
            AttributeBuilder<SystemReferenceEntity, Integer> builder = new AttributeBuilder<>("id", Integer.class);
            builder.setProperty(new Property<SystemReferenceEntity, Integer>() {
                public Integer get(SystemReferenceEntity instance) {
                    return instance.id;
                }
                public void set(SystemReferenceEntity instance, Integer value) {
                    instance.id = value;
                }
            });
            builder.setPropertyName("id");
            builder.setPropertyState(new Property<SystemReferenceEntity, PropertyState>() {
                public PropertyState get(SystemReferenceEntity instance) {
                    return instance.$id_state;
                }
                public void set(SystemReferenceEntity instance, PropertyState value) {
                    instance.$id_state = value;
                }
            });
            // Marks id as the entity's key, which identifies the stored row when it is updated or
            // deleted.
            builder.setKey(true);
            // Generated together with read-only means the store supplies the value when the row is
            // inserted. This class therefore exposes getId but no setter.
            builder.setGenerated(true);
            builder.setReadOnly(true);
            builder.setLazy(false);
            // The only non-nullable attribute here; every link and the number allow null.
            builder.setNullable(false);
            builder.setUnique(false);
            ID = builder.buildNumeric();
        }
        {
            // Plain string property with no reference or key settings. Built with buildString so
            // NUMBER offers string query operations.
            AttributeBuilder<SystemReferenceEntity, String> builder = new AttributeBuilder<>("number", String.class);
            builder.setProperty(new Property<SystemReferenceEntity, String>() {
                public String get(SystemReferenceEntity instance) {
                    return instance.number;
                }
                public void set(SystemReferenceEntity instance, String value) {
                    instance.number = value;
                }
            });
            builder.setPropertyName("number");
            builder.setPropertyState(new Property<SystemReferenceEntity, PropertyState>() {
                public PropertyState get(SystemReferenceEntity instance) {
                    return instance.$number_state;
                }
                public void set(SystemReferenceEntity instance, PropertyState value) {
                    instance.$number_state = value;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            // Nullable, so a reference may be stored without a number.
            builder.setNullable(true);
            builder.setUnique(false);
            NUMBER = builder.buildString();
        }
        {
            // Assembles the type descriptor. It comes last in the static block because
            // addAttribute and addExpression read the attribute fields, which would still be null
            // if this block moved above them.
            TypeBuilder<SystemReferenceEntity> builder = new TypeBuilder<>(SystemReferenceEntity.class, "SystemReferenceEntity");
            // Records the abstract parent so the mapper ties this concrete class to
            // AbstractSystemReferenceEntity.
            builder.setBaseType(AbstractSystemReferenceEntity.class);
            // Lets the store keep loaded instances in its entity cache. The next flags make the
            // type mutable, writable, stateful and a table rather than a view, so instances track
            // changes through their proxies.
            builder.setCacheable(true);
            builder.setImmutable(false);
            builder.setReadOnly(false);
            builder.setStateless(false);
            builder.setView(false);
            // Factory the store calls to obtain an empty instance, for example when turning a
            // result row into an object. Each call yields a new object with its own proxy.
            builder.setFactory(new Supplier<SystemReferenceEntity>() {
                public SystemReferenceEntity get() {
                    return new SystemReferenceEntity();
                }
            });
            // Returns the entity's own $proxy, so the store operates on the same proxy the getters
            // and setters use.
            builder.setProxyProvider(new Function<SystemReferenceEntity, EntityProxy<SystemReferenceEntity>>() {
                public EntityProxy<SystemReferenceEntity> apply(SystemReferenceEntity entity) {
                    return entity.$proxy;
                }
            });
            // Each entity-valued link, the key and the number are registered as attributes, nine
            // in all.
            builder.addAttribute(AIR_SEGMENT);
            builder.addAttribute(LAYOVER_SEGMENT);
            builder.addAttribute(NUMBER);
            builder.addAttribute(CAR_SEGMENT);
            builder.addAttribute(ACCOMMODATION_SEGMENT);
            builder.addAttribute(SERVICE);
            builder.addAttribute(ID);
            builder.addAttribute(TRAIN_SEGMENT);
            builder.addAttribute(ETR_SEGMENT);
            // The seven raw foreign-key expressions are registered separately, since they carry no
            // instance accessors.
            builder.addExpression(ETR_SEGMENT_ID);
            builder.addExpression(AIR_SEGMENT_ID);
            builder.addExpression(LAYOVER_SEGMENT_ID);
            builder.addExpression(TRAIN_SEGMENT_ID);
            builder.addExpression(CAR_SEGMENT_ID);
            builder.addExpression(SERVICE_ID);
            builder.addExpression(ACCOMMODATION_SEGMENT_ID);
            // $TYPE is complete only after this assignment. Every instance proxy is bound to it,
            // which holds because no instance is created inside the static initializer.
            $TYPE = builder.build();
        }
    }

    /**
     * Reads through the proxy rather than the field, so the proxy can consult the property state
     * before returning the linked segment, which may be null.
     */
    public AirSegmentEntity getAirSegment() {
        return $proxy.get(AIR_SEGMENT);
    }

    /**
     * Writes through the proxy, which stores the value via the registered Property and records the
     * change in the property state, so a later save includes the new link. Passing null clears the
     * link.
     */
    public void setAirSegment(AirSegmentEntity airSegment) {
        $proxy.set(AIR_SEGMENT, airSegment);
    }

    /**
     * Proxy-based read of the accommodation link, handled like getAirSegment.
     */
    public AccommodationSegmentEntity getAccommodationSegment() {
        return $proxy.get(ACCOMMODATION_SEGMENT);
    }

    /**
     * Proxy-based write of the accommodation link. Because of the SAVE cascade, a new segment
     * passed here is saved with this reference.
     */
    public void setAccommodationSegment(AccommodationSegmentEntity accommodationSegment) {
        $proxy.set(ACCOMMODATION_SEGMENT, accommodationSegment);
    }

    /**
     * Returns the linked car segment, or null when none is set.
     */
    public CarSegmentEntity getCarSegment() {
        return $proxy.get(CAR_SEGMENT);
    }

    /**
     * Records a new car link through the proxy; null clears it.
     */
    public void setCarSegment(CarSegmentEntity carSegment) {
        $proxy.set(CAR_SEGMENT, carSegment);
    }

    /**
     * Returns the linked train segment through the proxy.
     */
    public TrainSegmentEntity getTrainSegment() {
        return $proxy.get(TRAIN_SEGMENT);
    }

    /**
     * Records a new train link through the proxy.
     */
    public void setTrainSegment(TrainSegmentEntity trainSegment) {
        $proxy.set(TRAIN_SEGMENT, trainSegment);
    }

    /**
     * Returns the linked etr segment through the proxy.
     */
    public EtrSegmentEntity getEtrSegment() {
        return $proxy.get(ETR_SEGMENT);
    }

    /**
     * Records a new etr link through the proxy.
     */
    public void setEtrSegment(EtrSegmentEntity etrSegment) {
        $proxy.set(ETR_SEGMENT, etrSegment);
    }

    /**
     * Returns the linked service through the proxy.
     */
    public ServiceEntity getService() {
        return $proxy.get(SERVICE);
    }

    /**
     * Records a new service link through the proxy.
     */
    public void setService(ServiceEntity service) {
        $proxy.set(SERVICE, service);
    }

    /**
     * Returns the linked layover segment through the proxy.
     */
    public LayoverSegmentEntity getLayoverSegment() {
        return $proxy.get(LAYOVER_SEGMENT);
    }

    /**
     * Records a new layover link through the proxy.
     */
    public void setLayoverSegment(LayoverSegmentEntity layoverSegment) {
        $proxy.set(LAYOVER_SEGMENT, layoverSegment);
    }

    /**
     * Returns the store-assigned key. There is no matching setter because ID is read-only and
     * generated.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * Returns the number through the proxy; it may be null, since NUMBER is nullable.
     */
    public String getNumber() {
        return $proxy.get(NUMBER);
    }

    /**
     * Records a new number through the proxy, so the change is tracked for the next save.
     */
    public void setNumber(String number) {
        $proxy.set(NUMBER, number);
    }

    /**
     * Equality is decided by comparing the two proxies, not by comparing fields here. A null
     * argument or an object of another class gives false.
     */
    @Override public boolean equals(Object obj) {
        return obj instanceof SystemReferenceEntity &&
            ((SystemReferenceEntity) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Delegates to the same proxy that equals compares, keeping equal entities' hash codes equal.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text comes entirely from the proxy.
     */
    @Override public String toString() {
        return $proxy.toString();
    }
}
