/*
 * Maps an attachment row onto a requery entity: an id, a name, a url, and a many-to-one link to a
 * trip overview. Static attribute descriptors pair each field of the base class with a getter, a
 * setter and a PropertyState slot, and $TYPE gathers them for the library. Each instance owns an
 * EntityProxy built from $TYPE. The public accessors, equals, hashCode and toString all go through
 * that proxy rather than the fields, so the library sees every read and write.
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
 * Requery entity for AbstractAttachmentEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class AttachmentEntity extends AbstractAttachmentEntity implements Persistable {
    /**
     * Primary key descriptor, marked generated and read-only, so the database supplies the value
     * on insert and the class offers getId but no setter. Its Property reads and writes the
     * base-class field directly, bypassing the proxy, which is how the library itself fills in
     * loaded values.
     */
    public static final NumericAttribute<AttachmentEntity, Integer> ID =
    new AttributeBuilder<AttachmentEntity, Integer>("id", Integer.class)
    .setProperty(new Property<AttachmentEntity, Integer>() {
        @Override
        public Integer get(AttachmentEntity entity) {
            return entity.id;
        }

        @Override
        public void set(AttachmentEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<AttachmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AttachmentEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(AttachmentEntity entity, PropertyState value) {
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
     * Column-level view of the same owner foreign key. It has the same name as OWNER but no
     * Property, so queries can filter on the raw trip id without loading the TripOverviewEntity.
     * It is registered on $TYPE as an expression, not as an attribute.
     */
    public static final QueryExpression<String> OWNER_ID =
    new AttributeBuilder<AttachmentEntity, String>("owner", String.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TripOverviewEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripOverviewEntity.TRIP_ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripOverviewEntity.ATTACHMENTS;
        }
    })
    .build();

    /**
     * Object side of the owner link. It is MANY_TO_ONE with TripOverviewEntity.ATTACHMENTS as the
     * inverse collection, so many attachments may point at one trip.
     */
    public static final QueryAttribute<AttachmentEntity, TripOverviewEntity> OWNER =
    new AttributeBuilder<AttachmentEntity, TripOverviewEntity>("owner", TripOverviewEntity.class)
    .setProperty(new Property<AttachmentEntity, TripOverviewEntity>() {
        @Override
        public TripOverviewEntity get(AttachmentEntity entity) {
            return entity.owner;
        }

        @Override
        public void set(AttachmentEntity entity, TripOverviewEntity value) {
            entity.owner = value;
        }
    })
    .setPropertyName("owner")
    .setPropertyState(new Property<AttachmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AttachmentEntity entity) {
            return entity.$owner_state;
        }

        @Override
        public void set(AttachmentEntity entity, PropertyState value) {
            entity.$owner_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(TripOverviewEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripOverviewEntity.TRIP_ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return TripOverviewEntity.ATTACHMENTS;
        }
    })
    .build();

    public static final StringAttribute<AttachmentEntity, String> NAME =
    new AttributeBuilder<AttachmentEntity, String>("name", String.class)
    .setProperty(new Property<AttachmentEntity, String>() {
        @Override
        public String get(AttachmentEntity entity) {
            return entity.name;
        }

        @Override
        public void set(AttachmentEntity entity, String value) {
            entity.name = value;
        }
    })
    .setPropertyName("name")
    .setPropertyState(new Property<AttachmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AttachmentEntity entity) {
            return entity.$name_state;
        }

        @Override
        public void set(AttachmentEntity entity, PropertyState value) {
            entity.$name_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    public static final StringAttribute<AttachmentEntity, String> URL =
    new AttributeBuilder<AttachmentEntity, String>("url", String.class)
    .setProperty(new Property<AttachmentEntity, String>() {
        @Override
        public String get(AttachmentEntity entity) {
            return entity.url;
        }

        @Override
        public void set(AttachmentEntity entity, String value) {
            entity.url = value;
        }
    })
    .setPropertyName("url")
    .setPropertyState(new Property<AttachmentEntity, PropertyState>() {
        @Override
        public PropertyState get(AttachmentEntity entity) {
            return entity.$url_state;
        }

        @Override
        public void set(AttachmentEntity entity, PropertyState value) {
            entity.$url_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Type metadata shared by every instance. It must stay below the attribute fields, because
     * static initializers run in source order and addAttribute would otherwise receive null. The
     * factory gives requery a blank instance to fill when reading rows, and the proxy provider
     * returns that instance's own proxy.
     */
    public static final Type<AttachmentEntity> $TYPE = new TypeBuilder<AttachmentEntity>(AttachmentEntity.class, "AttachmentEntity")
    .setBaseType(AbstractAttachmentEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<AttachmentEntity>() {
        @Override
        public AttachmentEntity get() {
            return new AttachmentEntity();
        }
    })
    .setProxyProvider(new Function<AttachmentEntity, EntityProxy<AttachmentEntity>>() {
        @Override
        public EntityProxy<AttachmentEntity> apply(AttachmentEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(OWNER)
    .addAttribute(ID)
    .addAttribute(URL)
    .addAttribute(NAME)
    .addExpression(OWNER_ID)
    .build();

    /**
     * Per-attribute state slots, touched only through the setPropertyState callbacks above; the
     * proxy uses them to know which values are loaded or changed.
     */
    private PropertyState $id_state;

    private PropertyState $owner_state;

    private PropertyState $name_state;

    private PropertyState $url_state;

    /**
     * Built in a field initializer after $TYPE already exists; transient, so Java serialization
     * skips it.
     */
    private final transient EntityProxy<AttachmentEntity> $proxy = new EntityProxy<AttachmentEntity>(this, $TYPE);

    public AttachmentEntity() {
    }

    public Integer getId() {
        return $proxy.get(ID);
    }

    public TripOverviewEntity getOwner() {
        return $proxy.get(OWNER);
    }

    /**
     * Routing through the proxy marks owner as modified, so the next update writes it; assigning
     * the field directly would bypass that tracking.
     */
    public void setOwner(TripOverviewEntity owner) {
        $proxy.set(OWNER, owner);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    public String getUrl() {
        return $proxy.get(URL);
    }

    public void setUrl(String url) {
        $proxy.set(URL, url);
    }

    /**
     * Equality and hashing are delegated to the proxy, so both follow requery's entity comparison
     * and stay consistent with each other. A non-AttachmentEntity, including null, fails the
     * instanceof test and is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AttachmentEntity && ((AttachmentEntity)obj).$proxy.equals(this.$proxy);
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
