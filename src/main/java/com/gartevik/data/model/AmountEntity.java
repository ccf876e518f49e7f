/*
 * Maps a monetary amount, made of an id, a currency code and a float value, for the requery
 * library. The static block builds one attribute per field, each pairing a value Property over the
 * inherited field with a PropertyState Property over this class's state slot, and registers them
 * in $TYPE. The amount uses a FloatProperty so its value can also be moved as a primitive float,
 * and it is the only non-key attribute that is declared non-nullable. Each instance's $proxy
 * carries all reads and writes, and equals, hashCode and toString defer to it.
 */
package com.gartevik.data.model;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.FloatProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class AmountEntity extends AbstractAmountEntity implements Persistable{
    public static final NumericAttribute<AmountEntity, Integer> ID;

    public static final StringAttribute<AmountEntity, String> CURRENCY_CODE;

    /**
     * Numeric attribute whose builder is given float.class, so the column holds a primitive float.
     */
    public static final NumericAttribute<AmountEntity, Float> AMOUNT;

    public static final Type<AmountEntity> $TYPE;

    /**
     * State slots for the three attributes, reached only through the property-state accessors in
     * the static block.
     */
    private PropertyState $amount_state;
    private PropertyState $currencyCode_state;
    private PropertyState $id_state;

    /**
     * Created per instance once class initialization has assigned $TYPE; transient excludes it
     * from Java serialization.
     */
    private final transient EntityProxy<AmountEntity> $proxy = new EntityProxy<>(this, $TYPE);

    static {
        AttributeBuilder<AmountEntity, Integer> idBuilder =
                new AttributeBuilder<>("id", Integer.class);
        idBuilder.setProperty(new Property<AmountEntity, Integer>() {
            @Override
            public Integer get(AmountEntity entity) {
                return entity.id;
            }

            @Override
            public void set(AmountEntity entity, Integer value) {
                entity.id = value;
            }
        });
        idBuilder.setPropertyName("id");
        idBuilder.setPropertyState(new Property<AmountEntity, PropertyState>() {
            @Override
            public PropertyState get(AmountEntity entity) {
                return entity.$id_state;
            }

            @Override
            public void set(AmountEntity entity, PropertyState value) {
                entity.$id_state = value;
            }
        });
        // Key, store-produced, read-only and non-nullable: the database assigns the id on insert,
        // and this class has no setter for it.
        idBuilder.setKey(true);
        idBuilder.setGenerated(true);
        idBuilder.setReadOnly(true);
        idBuilder.setLazy(false);
        idBuilder.setNullable(false);
        idBuilder.setUnique(false);
        ID = idBuilder.buildNumeric();

        AttributeBuilder<AmountEntity, String> $currencyCode =
                new AttributeBuilder<>("currencyCode", String.class);
        $currencyCode.setProperty(new Property<AmountEntity, String>() {
            @Override
            public String get(AmountEntity entity) {
                return entity.currencyCode;
            }

            @Override
            public void set(AmountEntity entity, String value) {
                entity.currencyCode = value;
            }
        });
        $currencyCode.setPropertyName("currencyCode");
        $currencyCode.setPropertyState(new Property<AmountEntity, PropertyState>() {
            @Override
            public PropertyState get(AmountEntity entity) {
                return entity.$currencyCode_state;
            }

            @Override
            public void set(AmountEntity entity, PropertyState value) {
                entity.$currencyCode_state = value;
            }
        });
        // Currency code is an optional column: writable, loaded eagerly, nullable and not unique.
        $currencyCode.setGenerated(false);
        $currencyCode.setReadOnly(false);
        $currencyCode.setLazy(false);
        $currencyCode.setNullable(true);
        $currencyCode.setUnique(false);
        CURRENCY_CODE = $currencyCode.buildString();

        // Declared with float.class rather than Float.class, which matches the primitive accessors
        // and the non-nullable flag below.
        AttributeBuilder<AmountEntity, Float> $amount =
                new AttributeBuilder<>("amount", float.class);
        // Besides the boxed get and set that Property requires, getFloat and setFloat read or
        // write the same field as a primitive, avoiding boxing.
        $amount.setProperty(new FloatProperty<AmountEntity>() {
            @Override
            public Float get(AmountEntity entity) {
                return entity.amount;
            }

            @Override
            public void set(AmountEntity entity, Float value) {
                entity.amount = value;
            }

            @Override
            public float getFloat(AmountEntity entity) {
                return entity.amount;
            }

            @Override
            public void setFloat(AmountEntity entity, float value) {
                entity.amount = value;
            }
        });
        $amount.setPropertyName("amount");
        $amount.setPropertyState(new Property<AmountEntity, PropertyState>() {
            @Override
            public PropertyState get(AmountEntity entity) {
                return entity.$amount_state;
            }

            @Override
            public void set(AmountEntity entity, PropertyState value) {
                entity.$amount_state = value;
            }
        });
        $amount.setGenerated(false);
        $amount.setReadOnly(false);
        $amount.setLazy(false);
        // Non-nullable: a stored amount must have a value, and getAmount relies on this when it
        // unboxes.
        $amount.setNullable(false);
        $amount.setUnique(false);
        AMOUNT = $amount.buildNumeric();

        // Builds the descriptor with caching on and mutable instances, a factory for empty
        // instances, and a provider that returns each instance's proxy.
        TypeBuilder<AmountEntity> typeBuilder =
                new TypeBuilder<>(AmountEntity.class, "AmountEntity");
        typeBuilder.setBaseType(AbstractAmountEntity.class);
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        typeBuilder.setFactory(new Supplier<AmountEntity>() {
            @Override
            public AmountEntity get() {
                return new AmountEntity();
            }
        });
        typeBuilder.setProxyProvider(new Function<AmountEntity, EntityProxy<AmountEntity>>() {
            @Override
            public EntityProxy<AmountEntity> apply(AmountEntity entity) {
                return entity.$proxy;
            }
        });
        // All three attributes are registered with the type before it is built.
        typeBuilder.addAttribute(AMOUNT);
        typeBuilder.addAttribute(ID);
        typeBuilder.addAttribute(CURRENCY_CODE);
        $TYPE = typeBuilder.build();
    }

    public AmountEntity() {
        super();
    }

    /**
     * Return the value of field 'id'
     *
     * @return value
     */
    public Integer getId() {
        // Stays null until the store assigns an id, since this class never sets it.
        return (Integer) $proxy.get(ID);
    }

    /**
     * Return the value of field 'currencyCode'
     *
     * @return value
     */
    public String getCurrencyCode() {
        return (String) $proxy.get(CURRENCY_CODE);
    }

    /**
     * Set the value of field 'currencyCode'
     *
     * @param currencyCode value to set
     */
    public void setCurrencyCode(String currencyCode) {
        // Writes through the proxy so that the currency code is marked as modified.
        $proxy.set(CURRENCY_CODE, currencyCode);
    }

    /**
     * Return the value of field 'amount'
     *
     * @return value
     */
    public float getAmount() {
        // Unboxes the proxy's Float into a float, so a null coming from the proxy would throw
        // NullPointerException; the non-nullable flag on AMOUNT keeps stored rows from holding
        // null.
        return (Float) $proxy.get(AMOUNT);
    }

    /**
     * Set the value of field 'amount'
     *
     * @param amount value to set
     */
    public void setAmount(float amount) {
        // The float is autoboxed to Float for the proxy, which records the change in the same way
        // as the other setters.
        $proxy.set(AMOUNT, amount);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing both come from the proxy and so stay consistent; an object of
        // another class is never equal.
        return obj instanceof AmountEntity && ((AmountEntity) obj).$proxy.equals($proxy);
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
