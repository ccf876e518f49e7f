/*
 * Maps one table row to an object through requery: static attribute descriptors bind the fields
 * inherited from AbstractCheckinEntity to PropertyState slots declared here, and $TYPE combines
 * them with a factory and a proxy provider. Each instance builds its own EntityProxy from $TYPE.
 * The getters, setters, equals, hashCode and toString all go through that proxy, which reaches the
 * raw fields only via the Property callbacks inside the descriptors. Java runs static initialisers
 * top to bottom, so the descriptors must stay declared above $TYPE, and $TYPE exists before any
 * instance creates its proxy.
 */
package com.gartevik.data.model;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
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
 * Requery entity for AbstractCheckinEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class CheckinEntity extends AbstractCheckinEntity implements Persistable {
    /**
     * Primary key. Key plus generated means the database assigns the value on insert. Read-only
     * keeps requery from writing it in inserts or updates, which is why the class has no setId.
     */
    public static final NumericAttribute<CheckinEntity, Integer> ID =
    new AttributeBuilder<CheckinEntity, Integer>("id", Integer.class)
    .setProperty(new Property<CheckinEntity, Integer>() {
        // Raw field access used by the proxy itself. It bypasses state tracking, whereas the
        // public getters and setters go through the proxy.
        @Override
        public Integer get(CheckinEntity entity) {
            return entity.id;
        }

        @Override
        public void set(CheckinEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<CheckinEntity, PropertyState>() {
        // The proxy reads and writes this slot to record whether the id column has been fetched,
        // loaded or modified.
        @Override
        public PropertyState get(CheckinEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(CheckinEntity entity, PropertyState value) {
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
     * Nullable boxed Integer column, so an absent duration can be stored as SQL NULL rather than
     * as a number.
     */
    public static final NumericAttribute<CheckinEntity, Integer> DURATION_HRS =
    new AttributeBuilder<CheckinEntity, Integer>("durationHrs", Integer.class)
    .setProperty(new Property<CheckinEntity, Integer>() {
        @Override
        public Integer get(CheckinEntity entity) {
            return entity.durationHrs;
        }

        @Override
        public void set(CheckinEntity entity, Integer value) {
            entity.durationHrs = value;
        }
    })
    .setPropertyName("durationHrs")
    .setPropertyState(new Property<CheckinEntity, PropertyState>() {
        @Override
        public PropertyState get(CheckinEntity entity) {
            return entity.$durationHrs_state;
        }

        @Override
        public void set(CheckinEntity entity, PropertyState value) {
            entity.$durationHrs_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric();

    /**
     * Nullable, non-unique text column. It is loaded with the rest of the row because lazy is
     * false.
     */
    public static final StringAttribute<CheckinEntity, String> WEB_URL =
    new AttributeBuilder<CheckinEntity, String>("webUrl", String.class)
    .setProperty(new Property<CheckinEntity, String>() {
        @Override
        public String get(CheckinEntity entity) {
            return entity.webUrl;
        }

        @Override
        public void set(CheckinEntity entity, String value) {
            entity.webUrl = value;
        }
    })
    .setPropertyName("webUrl")
    .setPropertyState(new Property<CheckinEntity, PropertyState>() {
        @Override
        public PropertyState get(CheckinEntity entity) {
            return entity.$webUrl_state;
        }

        @Override
        public void set(CheckinEntity entity, PropertyState value) {
            entity.$webUrl_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Uses the same settings as WEB_URL but has its own field and state slot, so the two links are
     * tracked and updated independently.
     */
    public static final StringAttribute<CheckinEntity, String> MOBILE_URL =
    new AttributeBuilder<CheckinEntity, String>("mobileUrl", String.class)
    .setProperty(new Property<CheckinEntity, String>() {
        @Override
        public String get(CheckinEntity entity) {
            return entity.mobileUrl;
        }

        @Override
        public void set(CheckinEntity entity, String value) {
            entity.mobileUrl = value;
        }
    })
    .setPropertyName("mobileUrl")
    .setPropertyState(new Property<CheckinEntity, PropertyState>() {
        @Override
        public PropertyState get(CheckinEntity entity) {
            return entity.$mobileUrl_state;
        }

        @Override
        public void set(CheckinEntity entity, PropertyState value) {
            entity.$mobileUrl_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Type descriptor that every instance's proxy consults. Cacheable lets requery keep loaded
     * instances in its entity cache under their key. Not immutable and not stateless, so requery
     * tracks changes per attribute through the state slots below.
     */
    public static final Type<CheckinEntity> $TYPE = new TypeBuilder<CheckinEntity>(CheckinEntity.class, "CheckinEntity")
    .setBaseType(AbstractCheckinEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<CheckinEntity>() {
        @Override
        public CheckinEntity get() {
            // Requery calls this factory when it turns query results into objects, so the public
            // no-argument constructor must remain.
            return new CheckinEntity();
        }
    })
    .setProxyProvider(new Function<CheckinEntity, EntityProxy<CheckinEntity>>() {
        @Override
        public EntityProxy<CheckinEntity> apply(CheckinEntity entity) {
            // Hands requery the same proxy that the getters and setters use, so the library and
            // application code see one shared state.
            return entity.$proxy;
        }
    })
    .addAttribute(MOBILE_URL)
    .addAttribute(ID)
    .addAttribute(DURATION_HRS)
    .addAttribute(WEB_URL)
    .build();

    /**
     * Holds null until the proxy first records a state for the id column.
     */
    private PropertyState $id_state;

    private PropertyState $durationHrs_state;

    private PropertyState $webUrl_state;

    private PropertyState $mobileUrl_state;

    /**
     * Built once per instance from the static $TYPE. It is transient, so Java serialization does
     * not write it.
     */
    private final transient EntityProxy<CheckinEntity> $proxy = new EntityProxy<CheckinEntity>(this, $TYPE);

    public CheckinEntity() {
    }

    public Integer getId() {
        // Reads the key through the proxy, so it reflects the value requery stored after an
        // insert.
        return $proxy.get(ID);
    }

    public Integer getDurationHrs() {
        return $proxy.get(DURATION_HRS);
    }

    public void setDurationHrs(Integer durationHrs) {
        // Writing through the proxy instead of the field marks DURATION_HRS as modified, so the
        // next update includes that column.
        $proxy.set(DURATION_HRS, durationHrs);
    }

    public String getWebUrl() {
        return $proxy.get(WEB_URL);
    }

    public void setWebUrl(String webUrl) {
        $proxy.set(WEB_URL, webUrl);
    }

    public String getMobileUrl() {
        return $proxy.get(MOBILE_URL);
    }

    public void setMobileUrl(String mobileUrl) {
        $proxy.set(MOBILE_URL, mobileUrl);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is delegated to the two proxies rather than to object identity. The instanceof
        // test also makes a null argument return false.
        return obj instanceof CheckinEntity && ((CheckinEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, so objects that are equal by equals also share a hash
        // code.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The proxy builds the text from the type and its attribute values.
        return $proxy.toString();
    }
}
