/*
 * Describes a rate type record with an integer key and two nullable text columns, code and
 * description, as requery metadata. Each static attribute pairs an accessor for the raw field with
 * one for that field's PropertyState. $TYPE gathers the attributes together with a factory and a
 * proxy provider, and each instance builds its own EntityProxy from $TYPE. The public getters and
 * setters, equals, hashCode and toString all delegate to that proxy rather than touching the
 * fields.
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
 * Requery entity for AbstractRateTypeEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class RateTypeEntity extends AbstractRateTypeEntity implements Persistable {
    /**
     * Primary key, marked generated, read-only and non-nullable, so the class offers getId but no
     * setter; the store supplies the value when the row is inserted.
     */
    public static final NumericAttribute<RateTypeEntity, Integer> ID =
    new AttributeBuilder<RateTypeEntity, Integer>("id", Integer.class)
    .setProperty(new Property<RateTypeEntity, Integer>() {
        // Raw accessor the library uses to move the value in and out of the field declared on the
        // base type; code that calls it directly skips the proxy's state tracking.
        @Override
        public Integer get(RateTypeEntity entity) {
            return entity.id;
        }

        @Override
        public void set(RateTypeEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<RateTypeEntity, PropertyState>() {
        // Keeps the proxy's load and modification status for id in its own field, separate from
        // the value.
        @Override
        public PropertyState get(RateTypeEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(RateTypeEntity entity, PropertyState value) {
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
     * Nullable and not unique, so rows may share a description or have none.
     */
    public static final StringAttribute<RateTypeEntity, String> DESCRIPTION =
    new AttributeBuilder<RateTypeEntity, String>("description", String.class)
    .setProperty(new Property<RateTypeEntity, String>() {
        @Override
        public String get(RateTypeEntity entity) {
            return entity.description;
        }

        @Override
        public void set(RateTypeEntity entity, String value) {
            entity.description = value;
        }
    })
    .setPropertyName("description")
    .setPropertyState(new Property<RateTypeEntity, PropertyState>() {
        @Override
        public PropertyState get(RateTypeEntity entity) {
            return entity.$description_state;
        }

        @Override
        public void set(RateTypeEntity entity, PropertyState value) {
            entity.$description_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Same shape as DESCRIPTION: nullable and with no uniqueness constraint, so two rate types may
     * carry the same code.
     */
    public static final StringAttribute<RateTypeEntity, String> CODE =
    new AttributeBuilder<RateTypeEntity, String>("code", String.class)
    .setProperty(new Property<RateTypeEntity, String>() {
        @Override
        public String get(RateTypeEntity entity) {
            return entity.code;
        }

        @Override
        public void set(RateTypeEntity entity, String value) {
            entity.code = value;
        }
    })
    .setPropertyName("code")
    .setPropertyState(new Property<RateTypeEntity, PropertyState>() {
        @Override
        public PropertyState get(RateTypeEntity entity) {
            return entity.$code_state;
        }

        @Override
        public void set(RateTypeEntity entity, PropertyState value) {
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
     * Declared after CODE, DESCRIPTION and ID because static fields initialize in text order; if
     * it were moved above them, addAttribute would receive null.
     */
    public static final Type<RateTypeEntity> $TYPE = new TypeBuilder<RateTypeEntity>(RateTypeEntity.class, "RateTypeEntity")
    .setBaseType(AbstractRateTypeEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<RateTypeEntity>() {
        // The library calls this factory to create instances, which is why the public no-argument
        // constructor has to stay.
        @Override
        public RateTypeEntity get() {
            return new RateTypeEntity();
        }
    })
    .setProxyProvider(new Function<RateTypeEntity, EntityProxy<RateTypeEntity>>() {
        // Lets the library reach each instance's own proxy without a public accessor.
        @Override
        public EntityProxy<RateTypeEntity> apply(RateTypeEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(CODE)
    .addAttribute(DESCRIPTION)
    .addAttribute(ID)
    .build();

    private PropertyState $id_state;

    private PropertyState $description_state;

    private PropertyState $code_state;

    /**
     * Transient, so Java serialization leaves it out; it can use $TYPE here because $TYPE is
     * already built by the time an instance is constructed.
     */
    private final transient EntityProxy<RateTypeEntity> $proxy = new EntityProxy<RateTypeEntity>(this, $TYPE);

    public RateTypeEntity() {
    }

    public Integer getId() {
        return $proxy.get(ID);
    }

    public String getDescription() {
        return $proxy.get(DESCRIPTION);
    }

    /**
     * Writing through the proxy lets it record the attribute as changed, which a plain field
     * assignment would not.
     */
    public void setDescription(String description) {
        $proxy.set(DESCRIPTION, description);
    }

    public String getCode() {
        return $proxy.get(CODE);
    }

    public void setCode(String code) {
        $proxy.set(CODE, code);
    }

    /**
     * Delegates to the proxies so that equality agrees with hashCode; anything that is not a
     * RateTypeEntity, including null, yields false through instanceof.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RateTypeEntity && ((RateTypeEntity)obj).$proxy.equals(this.$proxy);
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
