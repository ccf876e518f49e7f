/*
 * Maps a traveller row to a Java object through the requery ORM. The static blocks describe each
 * column as an attribute, and the last block gathers them into the $TYPE metadata that the store
 * uses to read, write and query travellers. Each instance owns an EntityProxy, and every getter
 * and setter goes through it. This lets the proxy track per-property state, while the values
 * themselves live in fields inherited from AbstractTravellerEntity. Two nullable foreign keys link
 * a traveller to an accommodation segment and a car segment, each exposed both as an entity
 * reference and as a raw Integer expression. Static blocks run in textual order, so every
 * attribute is built before $TYPE, and $TYPE exists before any instance builds its proxy.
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

public class TravellerEntity extends AbstractTravellerEntity implements Persistable {

    /**
     * Integer-typed view of the accommodationSegment foreign-key column, with no property
     * accessors. It is registered as an expression rather than an attribute, which lets queries
     * compare the raw key value without going through the segment entity.
     */
    public static final QueryExpression<Integer> ACCOMMODATION_SEGMENT_ID;

    public static final QueryExpression<Integer> CAR_SEGMENT_ID;

    /**
     * Primary key. It is read-only and generated, so the class has a getter but no setter, and the
     * value is assigned by the database on insert.
     */
    public static final NumericAttribute<TravellerEntity, Integer> ID;

    public static final StringAttribute<TravellerEntity, String> MIDDLE_NAME;

    public static final StringAttribute<TravellerEntity, String> EMAIL;

    public static final StringAttribute<TravellerEntity, String> LAST_NAME;

    public static final StringAttribute<TravellerEntity, String> TITLE_CODE;

    public static final StringAttribute<TravellerEntity, String> FIRST_NAME;

    public static final StringAttribute<TravellerEntity, String> PHONE;

    /**
     * Entity-valued side of the same accommodationSegment column that ACCOMMODATION_SEGMENT_ID
     * describes; getAccommodationSegment and setAccommodationSegment both go through this
     * attribute.
     */
    public static final QueryAttribute<TravellerEntity, AccommodationSegmentEntity> ACCOMMODATION_SEGMENT;

    public static final QueryAttribute<TravellerEntity, CarSegmentEntity> CAR_SEGMENT;

    /**
     * Metadata for the whole entity, built in the final static block from every attribute and
     * expression above.
     */
    public static final Type<TravellerEntity> $TYPE;

    /**
     * One PropertyState per persisted property, reached only through the setPropertyState
     * accessors in the static blocks; the proxy uses them to record whether each value is loaded,
     * modified or still to be fetched.
     */
    private PropertyState $accommodationSegment_state;
    private PropertyState $carSegment_state;
    private PropertyState $email_state;
    private PropertyState $firstName_state;
    private PropertyState $id_state;
    private PropertyState $lastName_state;
    private PropertyState $middleName_state;
    private PropertyState $phone_state;
    private PropertyState $titleCode_state;
    /**
     * Built per instance from $TYPE, which is already set because static initialisation finishes
     * before any constructor runs; transient keeps it out of Java serialization. Every accessor,
     * equals, hashCode and toString delegates to it.
     */
    private final transient EntityProxy<TravellerEntity> $proxy = new EntityProxy<TravellerEntity>(this, $TYPE);

    /**
     * Reads through the proxy rather than the inherited field, so the proxy can consult the state
     * it keeps for this attribute before returning the value.
     */
    public AccommodationSegmentEntity getAccommodationSegment() {
        return $proxy.get(ACCOMMODATION_SEGMENT);
    }

    /**
     * Setting through the proxy lets it mark the property modified so a later update writes it;
     * assigning the inherited field directly would bypass that tracking.
     */
    public void setAccommodationSegment(AccommodationSegmentEntity value) {
        $proxy.set(ACCOMMODATION_SEGMENT, value);
    }

    public CarSegmentEntity getCarSegment() {
        return $proxy.get(CAR_SEGMENT);
    }

    public void setCarSegment(CarSegmentEntity value) {
        $proxy.set(CAR_SEGMENT, value);
    }

    /**
     * No matching setter exists because ID is read-only and generated; the Integer the proxy
     * returns is unboxed to int here.
     */
    public int getId() {
        return $proxy.get(ID);
    }

    public String getMiddleName() {
        return $proxy.get(MIDDLE_NAME);
    }

    public void setMiddleName(String middleName) {
        $proxy.set(MIDDLE_NAME, middleName);
    }

    public String getEmail() {
        return $proxy.get(EMAIL);
    }

    public void setEmail(String email) {
        $proxy.set(EMAIL, email);
    }

    public String getLastName() {
        return $proxy.get(LAST_NAME);
    }

    public void setLastName(String lastName) {
        $proxy.set(LAST_NAME, lastName);
    }

    public String getTitleCode() {
        return $proxy.get(TITLE_CODE);
    }

    public void setTitleCode(String titleCode) {
        $proxy.set(TITLE_CODE, titleCode);
    }

    public String getFirstName() {
        return $proxy.get(FIRST_NAME);
    }

    public void setFirstName(String firstName) {
        $proxy.set(FIRST_NAME, firstName);
    }

    public String getPhone() {
        return $proxy.get(PHONE);
    }

    public void setPhone(String phone) {
        $proxy.set(PHONE, phone);
    }

    /**
     * Delegates the comparison to the two proxies; any object of another type, including null,
     * fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TravellerEntity && ((TravellerEntity)obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy so that hashing stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    static {
        // Builds ACCOMMODATION_SEGMENT_ID. It shares the entity attribute's name but is typed
        // Integer and has no Property accessors, so it describes only the stored key column.
        AttributeBuilder<TravellerEntity, Integer> builder = new AttributeBuilder<TravellerEntity, Integer>("accommodationSegment", Integer.class);
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        builder.setForeignKey(true);
        builder.setReferencedClass(AccommodationSegmentEntity.class);
        // The Supplier defers reading AccommodationSegmentEntity.ID until get() is called. This
        // way, initialising this class does not need the other class's static fields to exist yet,
        // even though each side refers to the other.
        builder.setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AccommodationSegmentEntity.ID;
            }
        });
        // Deleting the referenced segment sets this column to null instead of removing the
        // traveller, which is why the column stays nullable; a changed segment key is copied into
        // this column by the update cascade.
        builder.setDeleteAction(ReferentialAction.SET_NULL);
        builder.setUpdateAction(ReferentialAction.CASCADE);
        // Saving a traveller also saves the segment it references.
        builder.setCascadeAction(CascadeAction.SAVE);
        // Points at the inverse TRAVELLERS attribute on the segment side, so both ends describe
        // one relationship.
        builder.setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AccommodationSegmentEntity.TRAVELLERS;
            }
        });
        ACCOMMODATION_SEGMENT_ID = builder.build();
    }

    static {
        // Entity-valued attribute over the same column. Unlike the Integer expression, it carries
        // accessors to the inherited field and a PropertyState slot, so the proxy can load and
        // track the referenced segment.
        AttributeBuilder<TravellerEntity, AccommodationSegmentEntity> builder = new AttributeBuilder<TravellerEntity, AccommodationSegmentEntity>("accommodationSegment", AccommodationSegmentEntity.class);
        builder.setProperty(new Property<TravellerEntity, AccommodationSegmentEntity>() {
            @Override
            public AccommodationSegmentEntity get(TravellerEntity entity) {
                return entity.accommodationSegment;
            }

            @Override
            public void set(TravellerEntity entity, AccommodationSegmentEntity value) {
                entity.accommodationSegment = value;
            }
        });
        builder.setPropertyName("accommodationSegment");
        builder.setPropertyState(new Property<TravellerEntity, PropertyState>() {
            @Override
            public PropertyState get(TravellerEntity entity) {
                return entity.$accommodationSegment_state;
            }

            @Override
            public void set(TravellerEntity entity, PropertyState value) {
                entity.$accommodationSegment_state = value;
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
            @Override
            public Attribute get() {
                return AccommodationSegmentEntity.ID;
            }
        });
        builder.setDeleteAction(ReferentialAction.SET_NULL);
        builder.setUpdateAction(ReferentialAction.CASCADE);
        builder.setCascadeAction(CascadeAction.SAVE);
        // MANY_TO_ONE means many travellers can point at one accommodation segment, the
        // counterpart of the TRAVELLERS side it maps to.
        builder.setCardinality(Cardinality.MANY_TO_ONE);
        builder.setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return AccommodationSegmentEntity.TRAVELLERS;
            }
        });
        ACCOMMODATION_SEGMENT = builder.build();
    }

    static {
        // Same pattern as the accommodation key, for the carSegment column; its referential and
        // cascade actions match, so deleting a car segment also nulls the link here.
        AttributeBuilder<TravellerEntity, Integer> builder = new AttributeBuilder<TravellerEntity, Integer>("carSegment", Integer.class);
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        builder.setForeignKey(true);
        builder.setReferencedClass(CarSegmentEntity.class);
        builder.setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return CarSegmentEntity.ID;
            }
        });
        builder.setDeleteAction(ReferentialAction.SET_NULL);
        builder.setUpdateAction(ReferentialAction.CASCADE);
        builder.setCascadeAction(CascadeAction.SAVE);
        builder.setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return CarSegmentEntity.TRAVELLERS;
            }
        });
        CAR_SEGMENT_ID = builder.build();
    }

    static {
        // Entity-valued carSegment attribute, built like ACCOMMODATION_SEGMENT and likewise
        // MANY_TO_ONE against CarSegmentEntity.TRAVELLERS.
        AttributeBuilder<TravellerEntity, CarSegmentEntity> builder = new AttributeBuilder<TravellerEntity, CarSegmentEntity>("carSegment", CarSegmentEntity.class);
        builder.setProperty(new Property<TravellerEntity, CarSegmentEntity>() {
            @Override
            public CarSegmentEntity get(TravellerEntity entity) {
                return entity.carSegment;
            }

            @Override
            public void set(TravellerEntity entity, CarSegmentEntity value) {
                entity.carSegment = value;
            }
        });
        builder.setPropertyName("carSegment");
        builder.setPropertyState(new Property<TravellerEntity, PropertyState>() {
            @Override
            public PropertyState get(TravellerEntity entity) {
                return entity.$carSegment_state;
            }

            @Override
            public void set(TravellerEntity entity, PropertyState value) {
                entity.$carSegment_state = value;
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
            @Override
            public Attribute get() {
                return CarSegmentEntity.ID;
            }
        });
        builder.setDeleteAction(ReferentialAction.SET_NULL);
        builder.setUpdateAction(ReferentialAction.CASCADE);
        builder.setCascadeAction(CascadeAction.SAVE);
        builder.setCardinality(Cardinality.MANY_TO_ONE);
        builder.setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return CarSegmentEntity.TRAVELLERS;
            }
        });
        CAR_SEGMENT = builder.build();
    }

    static {
        // Declared with int.class, so the attribute is primitive, which matches setNullable(false)
        // below.
        AttributeBuilder<TravellerEntity, Integer> builder = new AttributeBuilder<TravellerEntity, Integer>("id", int.class);
        // IntProperty adds getInt and setInt so the proxy can move the key without boxing; get and
        // set box and unbox through the same inherited field.
        builder.setProperty(new IntProperty<TravellerEntity>() {
            @Override
            public int getInt(TravellerEntity entity) {
                return entity.id;
            }

            @Override
            public Integer get(TravellerEntity entity) {
                return entity.id;
            }

            @Override
            public void setInt(TravellerEntity entity, int value) {
                entity.id = value;
            }

            @Override
            public void set(TravellerEntity entity, Integer value) {
                entity.id = value;
            }
        });
        builder.setPropertyName("id");
        builder.setPropertyState(new Property<TravellerEntity, PropertyState>() {
            @Override
            public PropertyState get(TravellerEntity entity) {
                return entity.$id_state;
            }

            @Override
            public void set(TravellerEntity entity, PropertyState value) {
                entity.$id_state = value;
            }
        });
        // Key, generated and read-only together: the database assigns the value and the
        // application never writes it, which is why only getId is exposed.
        builder.setKey(true);
        builder.setGenerated(true);
        builder.setReadOnly(true);
        builder.setLazy(false);
        builder.setNullable(false);
        builder.setUnique(false);
        // buildNumeric yields a NumericAttribute, giving queries numeric comparisons on the key.
        ID = builder.buildNumeric();
    }

    static {
        // The six text columns from here on share one shape: accessors on an inherited field, a
        // PropertyState slot, nullable and not unique. Each is built with buildString, so queries
        // get string operations on them.
        AttributeBuilder<TravellerEntity, String> builder = new AttributeBuilder<TravellerEntity, String>("middleName", String.class);
        builder.setProperty(new Property<TravellerEntity, String>() {
            @Override
            public String get(TravellerEntity entity) {
                return entity.middleName;
            }

            @Override
            public void set(TravellerEntity entity, String value) {
                entity.middleName = value;
            }
        });
        builder.setPropertyName("middleName");
        builder.setPropertyState(new Property<TravellerEntity, PropertyState>() {
            @Override
            public PropertyState get(TravellerEntity entity) {
                return entity.$middleName_state;
            }

            @Override
            public void set(TravellerEntity entity, PropertyState value) {
                entity.$middleName_state = value;
            }
        });
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        MIDDLE_NAME = builder.buildString();
    }

    static {
        // Email is not marked unique here, so two travellers may hold the same address.
        AttributeBuilder<TravellerEntity, String> builder = new AttributeBuilder<TravellerEntity, String>("email", String.class);
        builder.setProperty(new Property<TravellerEntity, String>() {
            @Override
            public String get(TravellerEntity entity) {
                return entity.email;
            }

            @Override
            public void set(TravellerEntity entity, String value) {
                entity.email = value;
            }
        });
        builder.setPropertyName("email");
        builder.setPropertyState(new Property<TravellerEntity, PropertyState>() {
            @Override
            public PropertyState get(TravellerEntity entity) {
                return entity.$email_state;
            }

            @Override
            public void set(TravellerEntity entity, PropertyState value) {
                entity.$email_state = value;
            }
        });
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        EMAIL = builder.buildString();
    }

    static {
        // Like every other text column, lastName is nullable, so a traveller can be saved with no
        // name at all.
        AttributeBuilder<TravellerEntity, String> builder = new AttributeBuilder<TravellerEntity, String>("lastName", String.class);
        builder.setProperty(new Property<TravellerEntity, String>() {
            @Override
            public String get(TravellerEntity entity) {
                return entity.lastName;
            }

            @Override
            public void set(TravellerEntity entity, String value) {
                entity.lastName = value;
            }
        });
        builder.setPropertyName("lastName");
        builder.setPropertyState(new Property<TravellerEntity, PropertyState>() {
            @Override
            public PropertyState get(TravellerEntity entity) {
                return entity.$lastName_state;
            }

            @Override
            public void set(TravellerEntity entity, PropertyState value) {
                entity.$lastName_state = value;
            }
        });
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        LAST_NAME = builder.buildString();
    }

    static {
        // titleCode is stored as a plain nullable string; this mapping does not restrict which
        // codes it may hold.
        AttributeBuilder<TravellerEntity, String> builder = new AttributeBuilder<TravellerEntity, String>("titleCode", String.class);
        builder.setProperty(new Property<TravellerEntity, String>() {
            @Override
            public String get(TravellerEntity entity) {
                return entity.titleCode;
            }

            @Override
            public void set(TravellerEntity entity, String value) {
                entity.titleCode = value;
            }
        });
        builder.setPropertyName("titleCode");
        builder.setPropertyState(new Property<TravellerEntity, PropertyState>() {
            @Override
            public PropertyState get(TravellerEntity entity) {
                return entity.$titleCode_state;
            }

            @Override
            public void set(TravellerEntity entity, PropertyState value) {
                entity.$titleCode_state = value;
            }
        });
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        TITLE_CODE = builder.buildString();
    }

    static {
        AttributeBuilder<TravellerEntity, String> builder = new AttributeBuilder<TravellerEntity, String>("firstName", String.class);
        builder.setProperty(new Property<TravellerEntity, String>() {
            @Override
            public String get(TravellerEntity entity) {
                return entity.firstName;
            }

            @Override
            public void set(TravellerEntity entity, String value) {
                entity.firstName = value;
            }
        });
        builder.setPropertyName("firstName");
        builder.setPropertyState(new Property<TravellerEntity, PropertyState>() {
            @Override
            public PropertyState get(TravellerEntity entity) {
                return entity.$firstName_state;
            }

            @Override
            public void set(TravellerEntity entity, PropertyState value) {
                entity.$firstName_state = value;
            }
        });
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        FIRST_NAME = builder.buildString();
    }

    static {
        // Phone is stored as a String, so leading zeros and symbols are kept as written.
        AttributeBuilder<TravellerEntity, String> builder = new AttributeBuilder<TravellerEntity, String>("phone", String.class);
        builder.setProperty(new Property<TravellerEntity, String>() {
            @Override
            public String get(TravellerEntity entity) {
                return entity.phone;
            }

            @Override
            public void set(TravellerEntity entity, String value) {
                entity.phone = value;
            }
        });
        builder.setPropertyName("phone");
        builder.setPropertyState(new Property<TravellerEntity, PropertyState>() {
            @Override
            public PropertyState get(TravellerEntity entity) {
                return entity.$phone_state;
            }

            @Override
            public void set(TravellerEntity entity, PropertyState value) {
                entity.$phone_state = value;
            }
        });
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        PHONE = builder.buildString();
    }

    static {
        // Assembles the entity type. This block must stay last, because addAttribute reads the
        // static fields set by the blocks above, and those would still be null if it ran earlier.
        TypeBuilder<TravellerEntity> builder = new TypeBuilder<TravellerEntity>(TravellerEntity.class, "TravellerEntity");
        builder.setBaseType(AbstractTravellerEntity.class);
        // Cacheable allows the store to keep loaded travellers in its entity cache.
        builder.setCacheable(true);
        builder.setImmutable(false);
        builder.setReadOnly(false);
        builder.setStateless(false);
        builder.setView(false);
        // Factory the store calls to create an instance when it materialises a row; the instance's
        // proxy comes from its own field initialiser.
        builder.setFactory(new Supplier<TravellerEntity>() {
            @Override
            public TravellerEntity get() {
                return new TravellerEntity();
            }
        });
        // Lets the store reach each entity's private proxy without reflection.
        builder.setProxyProvider(new Function<TravellerEntity, EntityProxy<TravellerEntity>>() {
            @Override
            public EntityProxy<TravellerEntity> apply(TravellerEntity entity) {
                return entity.$proxy;
            }
        });
        // Both foreign keys are registered twice: as entity attributes here and as Integer
        // expressions below, under the same column name.
        builder.addAttribute(CAR_SEGMENT);
        builder.addAttribute(TITLE_CODE);
        builder.addAttribute(PHONE);
        builder.addAttribute(ACCOMMODATION_SEGMENT);
        builder.addAttribute(MIDDLE_NAME);
        builder.addAttribute(ID);
        builder.addAttribute(EMAIL);
        builder.addAttribute(LAST_NAME);
        builder.addAttribute(FIRST_NAME);
        builder.addExpression(CAR_SEGMENT_ID);
        builder.addExpression(ACCOMMODATION_SEGMENT_ID);
        // Assigned last; from this point on, new instances can build their proxies.
        $TYPE = builder.build();
    }
}
