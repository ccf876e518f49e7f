/*
 * Persists a device with a token and a system string, optionally linked to one ProfileEntity
 * owner. Requery descriptors gathered into $TYPE, and applied by each instance's proxy, bind these
 * to fields inherited from AbstractDeviceEntity. The owner link is described twice over one column
 * named owner: OWNER carries the ProfileEntity object, and OWNER_ID exposes only the raw key for
 * use in queries. Both name ProfileEntity.DEVICES as the inverse collection, so this class and
 * ProfileEntity describe one many-to-one relation from opposite ends.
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
 * Requery entity for AbstractDeviceEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class DeviceEntity extends AbstractDeviceEntity implements Persistable {
    /**
     * Boxed Integer key that the database generates on insert. It is read-only, so it has no
     * setter and is never written by an update.
     */
    public static final NumericAttribute<DeviceEntity, Integer> ID =
    new AttributeBuilder<DeviceEntity, Integer>("id", Integer.class)
    .setProperty(new Property<DeviceEntity, Integer>() {
        @Override
        public Integer get(DeviceEntity entity) {
            return entity.id;
        }

        @Override
        public void set(DeviceEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<DeviceEntity, PropertyState>() {
        @Override
        public PropertyState get(DeviceEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(DeviceEntity entity, PropertyState value) {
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
     * Has no Property, so it never reads or changes an instance. It lets queries filter or select
     * by the owner's key without loading the profile.
     */
    public static final QueryExpression<Integer> OWNER_ID =
    new AttributeBuilder<DeviceEntity, Integer>("owner", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(ProfileEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // Wrapped in a Supplier so ProfileEntity.ID is read lazily. ProfileEntity refers back
            // to this class, so its static fields may not yet be set while this one initialises.
            return ProfileEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // Names the collection on the profile side that lists these devices.
            return ProfileEntity.DEVICES;
        }
    })
    .build();

    /**
     * Many devices may share one owner. Deleting the profile's row sets this column to NULL
     * instead of removing the device. A change to the profile's key cascades into this column.
     * Saving a device also saves its owner.
     */
    public static final QueryAttribute<DeviceEntity, ProfileEntity> OWNER =
    new AttributeBuilder<DeviceEntity, ProfileEntity>("owner", ProfileEntity.class)
    .setProperty(new Property<DeviceEntity, ProfileEntity>() {
        @Override
        public ProfileEntity get(DeviceEntity entity) {
            return entity.owner;
        }

        @Override
        public void set(DeviceEntity entity, ProfileEntity value) {
            entity.owner = value;
        }
    })
    .setPropertyName("owner")
    .setPropertyState(new Property<DeviceEntity, PropertyState>() {
        @Override
        public PropertyState get(DeviceEntity entity) {
            return entity.$owner_state;
        }

        @Override
        public void set(DeviceEntity entity, PropertyState value) {
            entity.$owner_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(ProfileEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // Must point at the same key as OWNER_ID, since both describe the single owner column.
            return ProfileEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.SET_NULL)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return ProfileEntity.DEVICES;
        }
    })
    .build();

    /**
     * Nullable and not unique, so this mapping accepts the same token on more than one device.
     */
    public static final StringAttribute<DeviceEntity, String> TOKEN =
    new AttributeBuilder<DeviceEntity, String>("token", String.class)
    .setProperty(new Property<DeviceEntity, String>() {
        @Override
        public String get(DeviceEntity entity) {
            return entity.token;
        }

        @Override
        public void set(DeviceEntity entity, String value) {
            entity.token = value;
        }
    })
    .setPropertyName("token")
    .setPropertyState(new Property<DeviceEntity, PropertyState>() {
        @Override
        public PropertyState get(DeviceEntity entity) {
            return entity.$token_state;
        }

        @Override
        public void set(DeviceEntity entity, PropertyState value) {
            entity.$token_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Nullable, non-unique text column that is loaded eagerly with the row.
     */
    public static final StringAttribute<DeviceEntity, String> SYSTEM =
    new AttributeBuilder<DeviceEntity, String>("system", String.class)
    .setProperty(new Property<DeviceEntity, String>() {
        @Override
        public String get(DeviceEntity entity) {
            return entity.system;
        }

        @Override
        public void set(DeviceEntity entity, String value) {
            entity.system = value;
        }
    })
    .setPropertyName("system")
    .setPropertyState(new Property<DeviceEntity, PropertyState>() {
        @Override
        public PropertyState get(DeviceEntity entity) {
            return entity.$system_state;
        }

        @Override
        public void set(DeviceEntity entity, PropertyState value) {
            entity.$system_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Registers the four attributes, then uses addExpression for OWNER_ID, which has no property
     * to bind. All of the descriptors must be declared above this line for static initialisation
     * to see them.
     */
    public static final Type<DeviceEntity> $TYPE = new TypeBuilder<DeviceEntity>(DeviceEntity.class, "DeviceEntity")
    .setBaseType(AbstractDeviceEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<DeviceEntity>() {
        @Override
        public DeviceEntity get() {
            // Requery creates instances through this factory when it reads rows.
            return new DeviceEntity();
        }
    })
    .setProxyProvider(new Function<DeviceEntity, EntityProxy<DeviceEntity>>() {
        @Override
        public EntityProxy<DeviceEntity> apply(DeviceEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(SYSTEM)
    .addAttribute(OWNER)
    .addAttribute(ID)
    .addAttribute(TOKEN)
    .addExpression(OWNER_ID)
    .build();

    private PropertyState $id_state;

    private PropertyState $owner_state;

    private PropertyState $token_state;

    private PropertyState $system_state;

    /**
     * One proxy per instance, built from $TYPE. It is excluded from Java serialization.
     */
    private final transient EntityProxy<DeviceEntity> $proxy = new EntityProxy<DeviceEntity>(this, $TYPE);

    public DeviceEntity() {
    }

    public Integer getId() {
        return $proxy.get(ID);
    }

    public ProfileEntity getOwner() {
        // Can return null when no owner was set or after the owner's row was deleted, given the
        // SET_NULL delete action.
        return $proxy.get(OWNER);
    }

    public void setOwner(ProfileEntity owner) {
        // Marks OWNER as modified in the proxy. Because of the SAVE cascade, persisting this
        // device also persists the profile passed in.
        $proxy.set(OWNER, owner);
    }

    public String getToken() {
        return $proxy.get(TOKEN);
    }

    public void setToken(String token) {
        // Setting through the proxy is what lets the next update write the new token.
        $proxy.set(TOKEN, token);
    }

    public String getSystem() {
        return $proxy.get(SYSTEM);
    }

    public void setSystem(String system) {
        $proxy.set(SYSTEM, system);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality comes from the proxies rather than identity. A null or foreign-typed argument
        // yields false.
        return obj instanceof DeviceEntity && ((DeviceEntity)obj).$proxy.equals(this.$proxy);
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
