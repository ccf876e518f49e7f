/*
 * Defines the requery persistence metadata and accessors for a record holding a generated integer
 * key and three flags: SMS, push and email channel enablement. Each public getter and setter goes
 * through the instance's EntityProxy, which reads and writes the underlying field with the
 * matching attribute's Property and tracks that field's PropertyState. The static attribute
 * constants describe each column: its name, type, key and nullability flags, and how to reach the
 * field and its state. The static block then gathers these constants into $TYPE, and the
 * per-instance proxy is built from $TYPE. Equality, hashing and string form all delegate to that
 * proxy.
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
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * The value fields id and the three channel flags are read and written here by name but are not
 * declared in this class; each has a $..._state companion declared below.
 */
public class NotificationAlertTypeEntity extends AbstractNotificationAlertTypeEntity implements Persistable {
    /**
     * The generated id attribute.
     */
    public Integer getId() {
        // Read through the proxy rather than the field, so requery's state tracking applies; there
        // is no setter because the attribute is declared read-only and generated.
        return $proxy.get(ID);
    }

    /**
     * The boolean isSmsChannelEnabled attribute.
     */
    public boolean isIsSmsChannelEnabled() {
        // The attribute is declared non-nullable, so the Boolean returned by the proxy is unboxed
        // straight into the primitive result.
        return $proxy.get(IS_SMS_CHANNEL_ENABLED);
    }

    public void setIsSmsChannelEnabled(boolean value) {
        // Writing through the proxy lets it record the change in $isSmsChannelEnabled_state as
        // well as setting the field; assigning the field directly would skip that bookkeeping.
        $proxy.set(IS_SMS_CHANNEL_ENABLED, value);
    }

    /**
     * The boolean isPushChannelEnabled attribute.
     */
    public boolean isIsPushChannelEnabled() {
        return $proxy.get(IS_PUSH_CHANNEL_ENABLED);
    }

    public void setIsPushChannelEnabled(boolean value) {
        $proxy.set(IS_PUSH_CHANNEL_ENABLED, value);
    }

    /**
     * The boolean isEmailChannelEnabled attribute.
     */
    public boolean isIsEmailChannelEnabled() {
        return $proxy.get(IS_EMAIL_CHANNEL_ENABLED);
    }

    public void setIsEmailChannelEnabled(boolean value) {
        $proxy.set(IS_EMAIL_CHANNEL_ENABLED, value);
    }

    /**
     * The generated id attribute.
     */
    public static final NumericAttribute<NotificationAlertTypeEntity, Integer> ID = new AttributeBuilder<NotificationAlertTypeEntity, Integer>("id", Integer.class)
            .setProperty(new Property<NotificationAlertTypeEntity, Integer>() {
                // Raw field accessor for the key column, which is marked as a generated,
                // read-only, non-nullable key and built as a NumericAttribute; the proxy uses it
                // to store the id it receives for the row.
                @Override
                public Integer get(NotificationAlertTypeEntity obj) {
                    return obj.id;
                }

                @Override
                public void set(NotificationAlertTypeEntity obj, Integer value) {
                    obj.id = value;
                }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<NotificationAlertTypeEntity, PropertyState>() {
                // Gives requery access to the per-instance state of the id field, which is kept
                // separately from the value itself.
                @Override
                public PropertyState get(NotificationAlertTypeEntity obj) {
                    return obj.$id_state;
                }

                @Override
                public void set(NotificationAlertTypeEntity obj, PropertyState value) {
                    obj.$id_state = value;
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
     * The boolean isSmsChannelEnabled attribute.
     */
    public static final QueryAttribute<NotificationAlertTypeEntity, Boolean> IS_SMS_CHANNEL_ENABLED = new AttributeBuilder<NotificationAlertTypeEntity, Boolean>("isSmsChannelEnabled", boolean.class)
            .setProperty(new BooleanProperty<NotificationAlertTypeEntity>() {
                // Supplies both boxed (get/set) and primitive (getBoolean/setBoolean) access to
                // the same field, so callers can skip boxing; both pairs must keep touching the
                // same field or the two paths would disagree.
                @Override
                public Boolean get(NotificationAlertTypeEntity obj) {
                    return obj.isSmsChannelEnabled;
                }

                @Override
                public void set(NotificationAlertTypeEntity obj, Boolean value) {
                    // The incoming Boolean is unboxed on assignment, so this path relies on the
                    // attribute being declared non-nullable.
                    obj.isSmsChannelEnabled = value;
                }

                @Override
                public boolean getBoolean(NotificationAlertTypeEntity obj) {
                    return obj.isSmsChannelEnabled;
                }

                @Override
                public void setBoolean(NotificationAlertTypeEntity obj, boolean value) {
                    obj.isSmsChannelEnabled = value;
                }
            })
            .setPropertyName("isSmsChannelEnabled")
            .setPropertyState(new Property<NotificationAlertTypeEntity, PropertyState>() {
                // Holds the tracking state of the SMS flag for this instance, separate from its
                // value.
                @Override
                public PropertyState get(NotificationAlertTypeEntity obj) {
                    return obj.$isSmsChannelEnabled_state;
                }

                @Override
                public void set(NotificationAlertTypeEntity obj, PropertyState value) {
                    obj.$isSmsChannelEnabled_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * The boolean isPushChannelEnabled attribute.
     */
    public static final QueryAttribute<NotificationAlertTypeEntity, Boolean> IS_PUSH_CHANNEL_ENABLED = new AttributeBuilder<NotificationAlertTypeEntity, Boolean>("isPushChannelEnabled", boolean.class)
            .setProperty(new BooleanProperty<NotificationAlertTypeEntity>() {
                // Same pattern as the SMS attribute, bound to the push-channel field and its own
                // state field.
                @Override
                public Boolean get(NotificationAlertTypeEntity obj) {
                    return obj.isPushChannelEnabled;
                }

                @Override
                public void set(NotificationAlertTypeEntity obj, Boolean value) {
                    obj.isPushChannelEnabled = value;
                }

                @Override
                public boolean getBoolean(NotificationAlertTypeEntity obj) {
                    return obj.isPushChannelEnabled;
                }

                @Override
                public void setBoolean(NotificationAlertTypeEntity obj, boolean value) {
                    obj.isPushChannelEnabled = value;
                }
            })
            .setPropertyName("isPushChannelEnabled")
            .setPropertyState(new Property<NotificationAlertTypeEntity, PropertyState>() {
                @Override
                public PropertyState get(NotificationAlertTypeEntity obj) {
                    return obj.$isPushChannelEnabled_state;
                }

                @Override
                public void set(NotificationAlertTypeEntity obj, PropertyState value) {
                    obj.$isPushChannelEnabled_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * The boolean isEmailChannelEnabled attribute.
     */
    public static final QueryAttribute<NotificationAlertTypeEntity, Boolean> IS_EMAIL_CHANNEL_ENABLED = new AttributeBuilder<NotificationAlertTypeEntity, Boolean>("isEmailChannelEnabled", boolean.class)
            .setProperty(new BooleanProperty<NotificationAlertTypeEntity>() {
                // Same pattern again, bound to the email-channel field and
                // $isEmailChannelEnabled_state.
                @Override
                public Boolean get(NotificationAlertTypeEntity obj) {
                    return obj.isEmailChannelEnabled;
                }

                @Override
                public void set(NotificationAlertTypeEntity obj, Boolean value) {
                    obj.isEmailChannelEnabled = value;
                }

                @Override
                public boolean getBoolean(NotificationAlertTypeEntity obj) {
                    return obj.isEmailChannelEnabled;
                }

                @Override
                public void setBoolean(NotificationAlertTypeEntity obj, boolean value) {
                    obj.isEmailChannelEnabled = value;
                }
            })
            .setPropertyName("isEmailChannelEnabled")
            .setPropertyState(new Property<NotificationAlertTypeEntity, PropertyState>() {
                @Override
                public PropertyState get(NotificationAlertTypeEntity obj) {
                    return obj.$isEmailChannelEnabled_state;
                }

                @Override
                public void set(NotificationAlertTypeEntity obj, PropertyState value) {
                    obj.$isEmailChannelEnabled_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * The EntityProxy reference attribute.
     */
    private final transient EntityProxy<NotificationAlertTypeEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * The state for the id attribute.
     */
    private PropertyState $id_state;
    /**
     * The state for the isSmsChannelEnabled attribute.
     */
    private PropertyState $isSmsChannelEnabled_state;
    /**
     * The state for the isPushChannelEnabled attribute.
     */
    private PropertyState $isPushChannelEnabled_state;
    /**
     * The state for the isEmailChannelEnabled attribute.
     */
    private PropertyState $isEmailChannelEnabled_state;
    /**
     * The type instance for this entity class.
     */
    public static final Type<NotificationAlertTypeEntity> $TYPE;

    static {
        // Static fields initialize in source order, so ID and the three flag attributes above
        // already exist when this block runs; moving their declarations below it would pass nulls
        // to addAttribute.
        TypeBuilder<NotificationAlertTypeEntity> builder = new TypeBuilder<>(NotificationAlertTypeEntity.class, "NotificationAlertTypeEntity");
        builder.setBaseType(AbstractNotificationAlertTypeEntity.class);
        // Marks instances as cacheable and the type as mutable, writable, stateful and backed by a
        // table rather than a view.
        builder.setCacheable(true);
        builder.setImmutable(false);
        builder.setReadOnly(false);
        builder.setStateless(false);
        builder.setView(false);
        // requery calls this factory whenever it needs a fresh instance, for example when it turns
        // a result row into an entity.
        builder.setFactory(new Supplier<NotificationAlertTypeEntity>() {
            @Override
            public NotificationAlertTypeEntity get() {
                return new NotificationAlertTypeEntity();
            }
        });
        // Lets requery reach each instance's private proxy without reflection; it returns the same
        // proxy the getters and setters use.
        builder.setProxyProvider(new Function<NotificationAlertTypeEntity, EntityProxy<NotificationAlertTypeEntity>>() {
            @Override
            public EntityProxy<NotificationAlertTypeEntity> apply(NotificationAlertTypeEntity obj) {
                return obj.$proxy;
            }
        });
        // Registers all four attributes; the order here differs from the order of declaration, and
        // each must be added once for the type to know about it.
        builder.addAttribute(IS_PUSH_CHANNEL_ENABLED);
        builder.addAttribute(IS_SMS_CHANNEL_ENABLED);
        builder.addAttribute(ID);
        builder.addAttribute(IS_EMAIL_CHANNEL_ENABLED);
        // Built last, after the factory, proxy provider and attributes are set; the $proxy field
        // of every instance is created from this value.
        $TYPE = builder.build();
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal only when both are NotificationAlertTypeEntity instances and
        // their proxies are equal, so equality follows whatever the proxy compares rather than
        // object identity.
        return obj instanceof NotificationAlertTypeEntity && ((NotificationAlertTypeEntity) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy, as equals does, so equal entities always produce the same hash
        // code.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Text comes entirely from the proxy's own string form.
        return $proxy.toString();
    }
}
