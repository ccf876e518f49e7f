/*
 * Stores a point in time as a required UTC millisecond timestamp, an optional offset in minutes
 * and a required hasTime flag. Requery descriptors that $TYPE combines, and that each instance's
 * proxy applies, bind these to fields inherited from AbstractDateTimeEntity. The primitive columns
 * use BooleanProperty and LongProperty, so the proxy can move their values without boxing, while
 * the nullable offset stays a boxed Integer. No conversion between the timestamp and the offset
 * happens here; each value is stored and returned as given.
 */
package com.gartevik.data.model;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Requery entity for AbstractDateTimeEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class DateTimeEntity extends AbstractDateTimeEntity implements Persistable {
    /**
     * Boxed Integer primary key that the database generates on insert. Read-only means no update
     * ever writes it, which is why only a getter exists.
     */
    public static final NumericAttribute<DateTimeEntity, Integer> ID =
    new AttributeBuilder<DateTimeEntity, Integer>("id", Integer.class)
    .setProperty(new Property<DateTimeEntity, Integer>() {
        @Override
        public Integer get(DateTimeEntity entity) {
            return entity.id;
        }

        @Override
        public void set(DateTimeEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<DateTimeEntity, PropertyState>() {
        @Override
        public PropertyState get(DateTimeEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(DateTimeEntity entity, PropertyState value) {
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
     * Declared as boolean.class and not nullable, so every row must carry a value. BooleanProperty
     * adds getBoolean and setBoolean for the unboxed path.
     */
    public static final QueryAttribute<DateTimeEntity, Boolean> HAS_TIME =
    new AttributeBuilder<DateTimeEntity, Boolean>("hasTime", boolean.class)
    .setProperty(new BooleanProperty<DateTimeEntity>() {
        @Override
        public Boolean get(DateTimeEntity entity) {
            return entity.hasTime;
        }

        @Override
        public void set(DateTimeEntity entity, Boolean value) {
            entity.hasTime = value;
        }

        // Unboxed accessors read and write the same field as get and set, so both paths always
        // agree.
        @Override
        public boolean getBoolean(DateTimeEntity entity) {
            return entity.hasTime;
        }

        @Override
        public void setBoolean(DateTimeEntity entity, boolean value) {
            entity.hasTime = value;
        }
    })
    .setPropertyName("hasTime")
    .setPropertyState(new Property<DateTimeEntity, PropertyState>() {
        @Override
        public PropertyState get(DateTimeEntity entity) {
            return entity.$hasTime_state;
        }

        @Override
        public void set(DateTimeEntity entity, PropertyState value) {
            entity.$hasTime_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .build();

    /**
     * Boxed and nullable, unlike the timestamp, so a row can store no offset at all as SQL NULL.
     */
    public static final NumericAttribute<DateTimeEntity, Integer> OFFSET_MINUTES =
    new AttributeBuilder<DateTimeEntity, Integer>("offsetMinutes", Integer.class)
    .setProperty(new Property<DateTimeEntity, Integer>() {
        @Override
        public Integer get(DateTimeEntity entity) {
            return entity.offsetMinutes;
        }

        @Override
        public void set(DateTimeEntity entity, Integer value) {
            entity.offsetMinutes = value;
        }
    })
    .setPropertyName("offsetMinutes")
    .setPropertyState(new Property<DateTimeEntity, PropertyState>() {
        @Override
        public PropertyState get(DateTimeEntity entity) {
            return entity.$offsetMinutes_state;
        }

        @Override
        public void set(DateTimeEntity entity, PropertyState value) {
            entity.$offsetMinutes_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric();

    /**
     * Declared as long.class and not nullable. LongProperty gives the proxy getLong and setLong,
     * so millisecond counts need no boxing on that path.
     */
    public static final NumericAttribute<DateTimeEntity, Long> UTC_TIMESTAMP_MILLIS =
    new AttributeBuilder<DateTimeEntity, Long>("utcTimestampMillis", long.class)
    .setProperty(new LongProperty<DateTimeEntity>() {
        @Override
        public Long get(DateTimeEntity entity) {
            return entity.utcTimestampMillis;
        }

        @Override
        public void set(DateTimeEntity entity, Long value) {
            entity.utcTimestampMillis = value;
        }

        // Must stay in step with get and set above, because the proxy may use either path for this
        // attribute.
        @Override
        public long getLong(DateTimeEntity entity) {
            return entity.utcTimestampMillis;
        }

        @Override
        public void setLong(DateTimeEntity entity, long value) {
            entity.utcTimestampMillis = value;
        }
    })
    .setPropertyName("utcTimestampMillis")
    .setPropertyState(new Property<DateTimeEntity, PropertyState>() {
        @Override
        public PropertyState get(DateTimeEntity entity) {
            return entity.$utcTimestampMillis_state;
        }

        @Override
        public void set(DateTimeEntity entity, PropertyState value) {
            entity.$utcTimestampMillis_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Combines the four attributes with the factory and proxy provider. Because static fields
     * initialise top to bottom, the attributes must be declared above this line or addAttribute
     * would receive null.
     */
    public static final Type<DateTimeEntity> $TYPE = new TypeBuilder<DateTimeEntity>(DateTimeEntity.class, "DateTimeEntity")
    .setBaseType(AbstractDateTimeEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<DateTimeEntity>() {
        @Override
        public DateTimeEntity get() {
            // Requery builds instances through this factory when it reads rows, so the public
            // no-argument constructor is required.
            return new DateTimeEntity();
        }
    })
    .setProxyProvider(new Function<DateTimeEntity, EntityProxy<DateTimeEntity>>() {
        @Override
        public EntityProxy<DateTimeEntity> apply(DateTimeEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(UTC_TIMESTAMP_MILLIS)
    .addAttribute(OFFSET_MINUTES)
    .addAttribute(ID)
    .addAttribute(HAS_TIME)
    .build();

    private PropertyState $id_state;

    private PropertyState $hasTime_state;

    private PropertyState $offsetMinutes_state;

    private PropertyState $utcTimestampMillis_state;

    /**
     * Each instance gets its own proxy from the shared $TYPE. It is excluded from Java
     * serialization.
     */
    private final transient EntityProxy<DateTimeEntity> $proxy = new EntityProxy<DateTimeEntity>(this, $TYPE);

    public DateTimeEntity() {
    }

    public Integer getId() {
        return $proxy.get(ID);
    }

    public boolean isHasTime() {
        // Returns a primitive, so the Boolean the proxy yields is unboxed here.
        return $proxy.get(HAS_TIME);
    }

    public void setHasTime(boolean hasTime) {
        // The argument is boxed to pass through the proxy, which marks HAS_TIME as modified for
        // the next update.
        $proxy.set(HAS_TIME, hasTime);
    }

    public Integer getOffsetMinutes() {
        return $proxy.get(OFFSET_MINUTES);
    }

    public void setOffsetMinutes(Integer offsetMinutes) {
        // Accepts null, matching the nullable column.
        $proxy.set(OFFSET_MINUTES, offsetMinutes);
    }

    public long getUtcTimestampMillis() {
        // Unboxes the Long from the proxy into a primitive millisecond count.
        return $proxy.get(UTC_TIMESTAMP_MILLIS);
    }

    public void setUtcTimestampMillis(long utcTimestampMillis) {
        // Routed through the proxy so that the change is tracked and persisted.
        $proxy.set(UTC_TIMESTAMP_MILLIS, utcTimestampMillis);
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to the proxies, so equality is not based on identity. A null argument gives
        // false.
        return obj instanceof DateTimeEntity && ((DateTimeEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Taken from the same proxy as equals, so equal objects hash alike.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The proxy supplies the text.
        return $proxy.toString();
    }
}
