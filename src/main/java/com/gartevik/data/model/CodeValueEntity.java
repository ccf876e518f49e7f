/*
 * Stores a code and value pair that may point at one AccommodationSegmentEntity, as a requery
 * entity whose static descriptors are combined into $TYPE. Those descriptors tell the proxy how to
 * read, write and track each field inherited from AbstractCodeValueEntity. The segment link is
 * described twice over one column named accommodationSegment: ACCOMMODATION_SEGMENT carries the
 * related object, while ACCOMMODATION_SEGMENT_ID has no property and exposes only the raw key for
 * queries. Both name AccommodationSegmentEntity.AMENITIES as the opposite side, so the two classes
 * describe a single relation from either end.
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
 * Requery entity for AbstractCodeValueEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class CodeValueEntity extends AbstractCodeValueEntity implements Persistable {
    /**
     * The key is a primitive int, so it uses IntProperty. Its getInt and setInt let the proxy move
     * the value without boxing. The column is generated and read-only because the database assigns
     * it on insert.
     */
    public static final NumericAttribute<CodeValueEntity, Integer> ID =
    new AttributeBuilder<CodeValueEntity, Integer>("id", int.class)
    .setProperty(new IntProperty<CodeValueEntity>() {
        @Override
        public Integer get(CodeValueEntity entity) {
            return entity.id;
        }

        @Override
        public void set(CodeValueEntity entity, Integer value) {
            entity.id = value;
        }

        // Unboxed path for the int key. It must read and write the same field as get and set, or
        // the two paths would disagree.
        @Override
        public int getInt(CodeValueEntity entity) {
            return entity.id;
        }

        @Override
        public void setInt(CodeValueEntity entity, int value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<CodeValueEntity, PropertyState>() {
        @Override
        public PropertyState get(CodeValueEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(CodeValueEntity entity, PropertyState value) {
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
     * Column-only description of the segment foreign key. It has no Property, so it never reads or
     * changes an instance. It can still appear in query conditions or selections, which lets
     * callers filter by segment key without loading the segment.
     */
    public static final QueryExpression<Integer> ACCOMMODATION_SEGMENT_ID =
    new AttributeBuilder<CodeValueEntity, Integer>("accommodationSegment", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AccommodationSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // Wrapped in a Supplier so AccommodationSegmentEntity.ID is read only when requery
            // asks for it. AccommodationSegmentEntity also refers back here, so its static fields
            // may not yet be set while this class initialises.
            return AccommodationSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // Names the collection on the segment side that holds these rows, which ties both ends
            // of the relation together.
            return AccommodationSegmentEntity.AMENITIES;
        }
    })
    .build();

    /**
     * Object side of the same foreign key. Many of these rows may point at one segment. Deleting
     * that segment's row sets this column to NULL instead of deleting these rows. A change to the
     * segment's key cascades into this column. Saving this entity also saves the attached segment.
     */
    public static final QueryAttribute<CodeValueEntity, AccommodationSegmentEntity> ACCOMMODATION_SEGMENT =
    new AttributeBuilder<CodeValueEntity, AccommodationSegmentEntity>("accommodationSegment", AccommodationSegmentEntity.class)
    .setProperty(new Property<CodeValueEntity, AccommodationSegmentEntity>() {
        @Override
        public AccommodationSegmentEntity get(CodeValueEntity entity) {
            return entity.accommodationSegment;
        }

        @Override
        public void set(CodeValueEntity entity, AccommodationSegmentEntity value) {
            entity.accommodationSegment = value;
        }
    })
    .setPropertyName("accommodationSegment")
    .setPropertyState(new Property<CodeValueEntity, PropertyState>() {
        @Override
        public PropertyState get(CodeValueEntity entity) {
            return entity.$accommodationSegment_state;
        }

        @Override
        public void set(CodeValueEntity entity, PropertyState value) {
            entity.$accommodationSegment_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(AccommodationSegmentEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return AccommodationSegmentEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // Must match the inverse named in ACCOMMODATION_SEGMENT_ID, since both describe the
            // one accommodationSegment column.
            return AccommodationSegmentEntity.AMENITIES;
        }
    })
    .build();

    /**
     * Nullable and not unique, so this mapping lets the same code appear in several rows.
     */
    public static final StringAttribute<CodeValueEntity, String> CODE =
    new AttributeBuilder<CodeValueEntity, String>("code", String.class)
    .setProperty(new Property<CodeValueEntity, String>() {
        @Override
        public String get(CodeValueEntity entity) {
            return entity.code;
        }

        @Override
        public void set(CodeValueEntity entity, String value) {
            entity.code = value;
        }
    })
    .setPropertyName("code")
    .setPropertyState(new Property<CodeValueEntity, PropertyState>() {
        @Override
        public PropertyState get(CodeValueEntity entity) {
            return entity.$code_state;
        }

        @Override
        public void set(CodeValueEntity entity, PropertyState value) {
            entity.$code_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable text column holding the value paired with CODE. It is tracked through its own state
     * slot.
     */
    public static final StringAttribute<CodeValueEntity, String> VALUE =
    new AttributeBuilder<CodeValueEntity, String>("value", String.class)
    .setProperty(new Property<CodeValueEntity, String>() {
        @Override
        public String get(CodeValueEntity entity) {
            return entity.value;
        }

        @Override
        public void set(CodeValueEntity entity, String value) {
            entity.value = value;
        }
    })
    .setPropertyName("value")
    .setPropertyState(new Property<CodeValueEntity, PropertyState>() {
        @Override
        public PropertyState get(CodeValueEntity entity) {
            return entity.$value_state;
        }

        @Override
        public void set(CodeValueEntity entity, PropertyState value) {
            entity.$value_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * addExpression registers the field-less key column with the type, so it is known for queries
     * even though no property backs it. The four attributes are added through addAttribute.
     */
    public static final Type<CodeValueEntity> $TYPE = new TypeBuilder<CodeValueEntity>(CodeValueEntity.class, "CodeValueEntity")
    .setBaseType(AbstractCodeValueEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<CodeValueEntity>() {
        @Override
        public CodeValueEntity get() {
            return new CodeValueEntity();
        }
    })
    .setProxyProvider(new Function<CodeValueEntity, EntityProxy<CodeValueEntity>>() {
        @Override
        public EntityProxy<CodeValueEntity> apply(CodeValueEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(CODE)
    .addAttribute(ACCOMMODATION_SEGMENT)
    .addAttribute(ID)
    .addAttribute(VALUE)
    .addExpression(ACCOMMODATION_SEGMENT_ID)
    .build();

    private PropertyState $id_state;

    private PropertyState $accommodationSegment_state;

    private PropertyState $code_state;

    private PropertyState $value_state;

    /**
     * Created from $TYPE when the object is built. It is excluded from Java serialization.
     */
    private final transient EntityProxy<CodeValueEntity> $proxy = new EntityProxy<CodeValueEntity>(this, $TYPE);

    public CodeValueEntity() {
    }

    public int getId() {
        // Returns a primitive, so the Integer from the proxy is unboxed on the way out.
        return $proxy.get(ID);
    }

    public AccommodationSegmentEntity getAccommodationSegment() {
        // Returns the segment the proxy holds. This can be null because the column is nullable and
        // deletes of the segment set it to NULL.
        return $proxy.get(ACCOMMODATION_SEGMENT);
    }

    public void setAccommodationSegment(AccommodationSegmentEntity accommodationSegment) {
        // Marks the relation as modified in the proxy. Because of the SAVE cascade, persisting
        // this entity also persists the segment passed in.
        $proxy.set(ACCOMMODATION_SEGMENT, accommodationSegment);
    }

    public String getCode() {
        return $proxy.get(CODE);
    }

    public void setCode(String code) {
        // Setting through the proxy rather than the field is what makes the change visible to the
        // next update.
        $proxy.set(CODE, code);
    }

    public String getValue() {
        return $proxy.get(VALUE);
    }

    public void setValue(String value) {
        $proxy.set(VALUE, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to the proxies, so equality does not depend on object identity. A null or
        // foreign-typed argument yields false.
        return obj instanceof CodeValueEntity && ((CodeValueEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, keeping hash codes consistent with equality.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The proxy supplies the text.
        return $proxy.toString();
    }
}
