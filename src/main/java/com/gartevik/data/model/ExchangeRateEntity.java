/*
 * Defines how exchange-rate rows are stored and read through the Requery ORM. Four static
 * attribute descriptors each bind one column (rate, timestamp, target and source currency codes)
 * to a backing field and to a per-attribute PropertyState field. $TYPE collects these descriptors
 * and tells the library how to create instances and how to reach each instance's proxy. Every
 * instance creates an EntityProxy from $TYPE, and all getters and setters route through that
 * proxy. The proxy then uses the descriptors' accessor objects to touch the fields, so it can
 * track which values are loaded or modified.
 */
package com.gartevik.data.model;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Requery entity for AbstractExchangeRateEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class ExchangeRateEntity extends AbstractExchangeRateEntity implements Persistable {
    /**
     * Nullable string column; this and the other descriptors are consulted by the proxy rather
     * than called directly by application code.
     */
    public static final StringAttribute<ExchangeRateEntity, String> RATE =
    new AttributeBuilder<ExchangeRateEntity, String>("rate", String.class)
    .setProperty(new Property<ExchangeRateEntity, String>() {
        @Override
        public String get(ExchangeRateEntity entity) {
            return entity.rate;
        }

        @Override
        public void set(ExchangeRateEntity entity, String value) {
            entity.rate = value;
        }
    })
    .setPropertyName("rate")
    .setPropertyState(new Property<ExchangeRateEntity, PropertyState>() {
        // The proxy stores this attribute's load and modification status here rather than in the
        // value field, so a null rate can still be told apart from one that was never loaded.
        @Override
        public PropertyState get(ExchangeRateEntity entity) {
            return entity.$rate_state;
        }

        @Override
        public void set(ExchangeRateEntity entity, PropertyState value) {
            entity.$rate_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Declared with long.class and marked non-nullable, so unlike the string columns it has no
     * null state; a fresh row without an explicit timestamp keeps the field's primitive default.
     */
    public static final NumericAttribute<ExchangeRateEntity, Long> TIMESTAMP =
    new AttributeBuilder<ExchangeRateEntity, Long>("timestamp", long.class)
    .setProperty(new LongProperty<ExchangeRateEntity>() {
        @Override
        public Long get(ExchangeRateEntity entity) {
            return entity.timestamp;
        }

        @Override
        public void set(ExchangeRateEntity entity, Long value) {
            entity.timestamp = value;
        }

        // The primitive getLong and setLong pair lets the library read and write the timestamp
        // without boxing to Long; get and set above serve callers that work with boxed values.
        @Override
        public long getLong(ExchangeRateEntity entity) {
            return entity.timestamp;
        }

        @Override
        public void setLong(ExchangeRateEntity entity, long value) {
            entity.timestamp = value;
        }
    })
    .setPropertyName("timestamp")
    .setPropertyState(new Property<ExchangeRateEntity, PropertyState>() {
        @Override
        public PropertyState get(ExchangeRateEntity entity) {
            return entity.$timestamp_state;
        }

        @Override
        public void set(ExchangeRateEntity entity, PropertyState value) {
            entity.$timestamp_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Target and source codes are independent nullable strings; nothing here requires them to
     * differ or to be set together.
     */
    public static final StringAttribute<ExchangeRateEntity, String> TARGET_CURRENCY_CODE =
    new AttributeBuilder<ExchangeRateEntity, String>("targetCurrencyCode", String.class)
    .setProperty(new Property<ExchangeRateEntity, String>() {
        @Override
        public String get(ExchangeRateEntity entity) {
            return entity.targetCurrencyCode;
        }

        @Override
        public void set(ExchangeRateEntity entity, String value) {
            entity.targetCurrencyCode = value;
        }
    })
    .setPropertyName("targetCurrencyCode")
    .setPropertyState(new Property<ExchangeRateEntity, PropertyState>() {
        @Override
        public PropertyState get(ExchangeRateEntity entity) {
            return entity.$targetCurrencyCode_state;
        }

        @Override
        public void set(ExchangeRateEntity entity, PropertyState value) {
            entity.$targetCurrencyCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    public static final StringAttribute<ExchangeRateEntity, String> SOURCE_CURRENCY_CODE =
    new AttributeBuilder<ExchangeRateEntity, String>("sourceCurrencyCode", String.class)
    .setProperty(new Property<ExchangeRateEntity, String>() {
        @Override
        public String get(ExchangeRateEntity entity) {
            return entity.sourceCurrencyCode;
        }

        @Override
        public void set(ExchangeRateEntity entity, String value) {
            entity.sourceCurrencyCode = value;
        }
    })
    .setPropertyName("sourceCurrencyCode")
    .setPropertyState(new Property<ExchangeRateEntity, PropertyState>() {
        @Override
        public PropertyState get(ExchangeRateEntity entity) {
            return entity.$sourceCurrencyCode_state;
        }

        @Override
        public void set(ExchangeRateEntity entity, PropertyState value) {
            entity.$sourceCurrencyCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Static fields initialize top to bottom, so RATE, TIMESTAMP and the code attributes must stay
     * declared above $TYPE; moving $TYPE higher would pass null to addAttribute.
     */
    public static final Type<ExchangeRateEntity> $TYPE = new TypeBuilder<ExchangeRateEntity>(ExchangeRateEntity.class, "ExchangeRateEntity")
    .setBaseType(AbstractExchangeRateEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<ExchangeRateEntity>() {
        // The library calls this factory when it materializes a row; each call yields a new
        // instance whose proxy starts tied to $TYPE.
        @Override
        public ExchangeRateEntity get() {
            return new ExchangeRateEntity();
        }
    })
    .setProxyProvider(new Function<ExchangeRateEntity, EntityProxy<ExchangeRateEntity>>() {
        // Gives the library access to an entity's private proxy, which it needs to update field
        // values and states during loads and saves.
        @Override
        public EntityProxy<ExchangeRateEntity> apply(ExchangeRateEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(TARGET_CURRENCY_CODE)
    .addAttribute(RATE)
    .addAttribute(TIMESTAMP)
    .addAttribute(SOURCE_CURRENCY_CODE)
    .build();

    /**
     * Written only through the setPropertyState accessors above; the library keeps each
     * attribute's status in these fields.
     */
    private PropertyState $rate_state;

    private PropertyState $timestamp_state;

    private PropertyState $targetCurrencyCode_state;

    private PropertyState $sourceCurrencyCode_state;

    /**
     * Transient, so Java serialization skips it; it is created per instance and relies on $TYPE
     * already being initialized.
     */
    private final transient EntityProxy<ExchangeRateEntity> $proxy = new EntityProxy<ExchangeRateEntity>(this, $TYPE);

    public ExchangeRateEntity() {
    }

    /**
     * Reads through the proxy so the library can supply or track the value, instead of returning
     * the backing field directly.
     */
    public String getRate() {
        return $proxy.get(RATE);
    }

    /**
     * Going through the proxy marks the attribute as modified so a later save knows to write it.
     */
    public void setRate(String rate) {
        $proxy.set(RATE, rate);
    }

    /**
     * The proxy returns a boxed Long that is unboxed here; a null from the proxy would raise
     * NullPointerException, which the non-nullable declaration of TIMESTAMP is meant to prevent.
     */
    public long getTimestamp() {
        return $proxy.get(TIMESTAMP);
    }

    public void setTimestamp(long timestamp) {
        $proxy.set(TIMESTAMP, timestamp);
    }

    public String getTargetCurrencyCode() {
        return $proxy.get(TARGET_CURRENCY_CODE);
    }

    public void setTargetCurrencyCode(String targetCurrencyCode) {
        $proxy.set(TARGET_CURRENCY_CODE, targetCurrencyCode);
    }

    public String getSourceCurrencyCode() {
        return $proxy.get(SOURCE_CURRENCY_CODE);
    }

    public void setSourceCurrencyCode(String sourceCurrencyCode) {
        $proxy.set(SOURCE_CURRENCY_CODE, sourceCurrencyCode);
    }

    /**
     * Equality is delegated entirely to the two proxies, and the instanceof check makes any
     * non-ExchangeRateEntity or null argument compare unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ExchangeRateEntity && ((ExchangeRateEntity)obj).$proxy.equals(this.$proxy);
    }

    /**
     * Taken from the same proxy that decides equals, so the two stay consistent for hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Delegated to the proxy, so the text reflects what the proxy reports about the entity.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
