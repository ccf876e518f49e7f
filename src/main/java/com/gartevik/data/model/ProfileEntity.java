/*
 * Maps a user profile onto requery metadata: first and last name, email, mobile number and its
 * country code, a terms-accepted flag, one linked notification-settings record and a set of
 * devices that belong to it. Each attribute pairs a raw field accessor with a PropertyState
 * accessor. $TYPE registers nine attributes plus one query expression that addresses the
 * notification-settings key column directly. Each instance's EntityProxy sends every public getter
 * and setter through the matching attribute. Static order matters: the attributes must exist
 * before $TYPE, and $TYPE must exist before any instance is created.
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
import io.requery.meta.SetAttributeBuilder;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;
import java.util.Set;

/**
 * Requery entity for AbstractProfileEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class ProfileEntity extends AbstractProfileEntity implements Persistable {
    /**
     * Generated, read-only numeric key, which is why only getId is public; the value comes from
     * the store, not from the caller.
     */
    public static final NumericAttribute<ProfileEntity, Integer> ID =
    new AttributeBuilder<ProfileEntity, Integer>("id", Integer.class)
    .setProperty(new Property<ProfileEntity, Integer>() {
        @Override
        public Integer get(ProfileEntity entity) {
            // Raw read of the inherited field, used by the proxy itself; calling getId here would
            // loop back into the proxy.
            return entity.id;
        }

        @Override
        public void set(ProfileEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<ProfileEntity, PropertyState>() {
        @Override
        public PropertyState get(ProfileEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(ProfileEntity entity, PropertyState value) {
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
     * Query-only view of the foreign-key column, typed as the referenced Integer id rather than as
     * the entity. It has no Property or PropertyState, so it cannot read or write an instance, and
     * $TYPE registers it with addExpression. It shares the name notificationSettings with
     * NOTIFICATION_SETTINGS, so both refer to the same column, and a query can filter on the key
     * without loading NotificationSettingsEntity.
     */
    public static final QueryExpression<Integer> NOTIFICATION_SETTINGS_ID =
    new AttributeBuilder<ProfileEntity, Integer>("notificationSettings", Integer.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(NotificationSettingsEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        // Deferred through a Supplier so that NotificationSettingsEntity.ID is read only when
        // needed, not during this class's static initialization.
        @Override
        public Attribute get() {
            return NotificationSettingsEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .build();

    /**
     * Owning side of a one-to-one link: the key column sits on the profile row and references
     * NotificationSettingsEntity.ID. NO_ACTION on delete means the database refuses to delete a
     * settings row while a profile still references it. CASCADE on update carries a changed
     * settings id into this column. In the library, the SAVE and DELETE cascades save or delete
     * the linked settings together with the profile.
     */
    public static final QueryAttribute<ProfileEntity, NotificationSettingsEntity> NOTIFICATION_SETTINGS =
    new AttributeBuilder<ProfileEntity, NotificationSettingsEntity>("notificationSettings", NotificationSettingsEntity.class)
    .setProperty(new Property<ProfileEntity, NotificationSettingsEntity>() {
        @Override
        public NotificationSettingsEntity get(ProfileEntity entity) {
            // Returns the linked entity object held in the field, not its id.
            return entity.notificationSettings;
        }

        @Override
        public void set(ProfileEntity entity, NotificationSettingsEntity value) {
            entity.notificationSettings = value;
        }
    })
    .setPropertyName("notificationSettings")
    .setPropertyState(new Property<ProfileEntity, PropertyState>() {
        @Override
        public PropertyState get(ProfileEntity entity) {
            return entity.$notificationSettings_state;
        }

        @Override
        public void set(ProfileEntity entity, PropertyState value) {
            entity.$notificationSettings_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(NotificationSettingsEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return NotificationSettingsEntity.ID;
        }
    })
    .setDeleteAction(ReferentialAction.NO_ACTION)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_ONE)
    .build();

    /**
     * One-to-many link to DeviceEntity rows whose OWNER attribute points back at this profile, so
     * the key lives on the device side. The attribute is read-only, so there is no setDevices. The
     * SAVE and DELETE cascades save or delete the devices in this Set together with the profile.
     */
    public static final Attribute<ProfileEntity, Set<DeviceEntity>> DEVICES =
    new SetAttributeBuilder<ProfileEntity, Set<DeviceEntity>, DeviceEntity>("devices", Set.class, DeviceEntity.class)
    .setProperty(new Property<ProfileEntity, Set<DeviceEntity>>() {
        @Override
        public Set<DeviceEntity> get(ProfileEntity entity) {
            return entity.devices;
        }

        @Override
        public void set(ProfileEntity entity, Set<DeviceEntity> value) {
            entity.devices = value;
        }
    })
    .setPropertyName("devices")
    .setPropertyState(new Property<ProfileEntity, PropertyState>() {
        @Override
        public PropertyState get(ProfileEntity entity) {
            return entity.$devices_state;
        }

        @Override
        public void set(ProfileEntity entity, PropertyState value) {
            entity.$devices_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>() {
        // The lookup of DeviceEntity.OWNER is deferred in the same way, so static initialization
        // order between the two classes does not matter.
        @Override
        public Attribute get() {
            return DeviceEntity.OWNER;
        }
    })
    .build();

    /**
     * Stored separately from MOBILE_PHONE_NUMBER, and both are nullable, so either can be set
     * without the other.
     */
    public static final StringAttribute<ProfileEntity, String> MOBILE_COUNTRY_CODE =
    new AttributeBuilder<ProfileEntity, String>("mobileCountryCode", String.class)
    .setProperty(new Property<ProfileEntity, String>() {
        @Override
        public String get(ProfileEntity entity) {
            return entity.mobileCountryCode;
        }

        @Override
        public void set(ProfileEntity entity, String value) {
            entity.mobileCountryCode = value;
        }
    })
    .setPropertyName("mobileCountryCode")
    .setPropertyState(new Property<ProfileEntity, PropertyState>() {
        @Override
        public PropertyState get(ProfileEntity entity) {
            return entity.$mobileCountryCode_state;
        }

        @Override
        public void set(ProfileEntity entity, PropertyState value) {
            entity.$mobileCountryCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * setUnique(false) declares no uniqueness constraint, so two profiles may store the same
     * email.
     */
    public static final StringAttribute<ProfileEntity, String> EMAIL =
    new AttributeBuilder<ProfileEntity, String>("email", String.class)
    .setProperty(new Property<ProfileEntity, String>() {
        @Override
        public String get(ProfileEntity entity) {
            return entity.email;
        }

        @Override
        public void set(ProfileEntity entity, String value) {
            entity.email = value;
        }
    })
    .setPropertyName("email")
    .setPropertyState(new Property<ProfileEntity, PropertyState>() {
        @Override
        public PropertyState get(ProfileEntity entity) {
            return entity.$email_state;
        }

        @Override
        public void set(ProfileEntity entity, PropertyState value) {
            entity.$email_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Optional last name, independent of FIRST_NAME.
     */
    public static final StringAttribute<ProfileEntity, String> LAST_NAME =
    new AttributeBuilder<ProfileEntity, String>("lastName", String.class)
    .setProperty(new Property<ProfileEntity, String>() {
        @Override
        public String get(ProfileEntity entity) {
            return entity.lastName;
        }

        @Override
        public void set(ProfileEntity entity, String value) {
            entity.lastName = value;
        }
    })
    .setPropertyName("lastName")
    .setPropertyState(new Property<ProfileEntity, PropertyState>() {
        @Override
        public PropertyState get(ProfileEntity entity) {
            return entity.$lastName_state;
        }

        @Override
        public void set(ProfileEntity entity, PropertyState value) {
            entity.$lastName_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Declared with boolean.class and not nullable, so the column holds a plain true or false.
     * BooleanProperty adds getBoolean and setBoolean, letting the library move the value as a
     * primitive without boxing. The boxed get and set read and write the same field.
     */
    public static final QueryAttribute<ProfileEntity, Boolean> TERMS_AND_CONDITIONS_ACCEPTED =
    new AttributeBuilder<ProfileEntity, Boolean>("termsAndConditionsAccepted", boolean.class)
    .setProperty(new BooleanProperty<ProfileEntity>() {
        @Override
        public Boolean get(ProfileEntity entity) {
            return entity.termsAndConditionsAccepted;
        }

        @Override
        public void set(ProfileEntity entity, Boolean value) {
            entity.termsAndConditionsAccepted = value;
        }

        // Primitive read path, used in place of the boxed get when the library works with unboxed
        // values.
        @Override
        public boolean getBoolean(ProfileEntity entity) {
            return entity.termsAndConditionsAccepted;
        }

        @Override
        public void setBoolean(ProfileEntity entity, boolean value) {
            entity.termsAndConditionsAccepted = value;
        }
    })
    .setPropertyName("termsAndConditionsAccepted")
    .setPropertyState(new Property<ProfileEntity, PropertyState>() {
        @Override
        public PropertyState get(ProfileEntity entity) {
            return entity.$termsAndConditionsAccepted_state;
        }

        @Override
        public void set(ProfileEntity entity, PropertyState value) {
            entity.$termsAndConditionsAccepted_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .build();

    /**
     * The number is kept as text, so a leading zero or plus sign survives: "0123" stays as
     * written, where a numeric column would store 123.
     */
    public static final StringAttribute<ProfileEntity, String> MOBILE_PHONE_NUMBER =
    new AttributeBuilder<ProfileEntity, String>("mobilePhoneNumber", String.class)
    .setProperty(new Property<ProfileEntity, String>() {
        @Override
        public String get(ProfileEntity entity) {
            return entity.mobilePhoneNumber;
        }

        @Override
        public void set(ProfileEntity entity, String value) {
            entity.mobilePhoneNumber = value;
        }
    })
    .setPropertyName("mobilePhoneNumber")
    .setPropertyState(new Property<ProfileEntity, PropertyState>() {
        @Override
        public PropertyState get(ProfileEntity entity) {
            return entity.$mobilePhoneNumber_state;
        }

        @Override
        public void set(ProfileEntity entity, PropertyState value) {
            entity.$mobilePhoneNumber_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Optional first name; nothing here requires it to be set together with LAST_NAME.
     */
    public static final StringAttribute<ProfileEntity, String> FIRST_NAME =
    new AttributeBuilder<ProfileEntity, String>("firstName", String.class)
    .setProperty(new Property<ProfileEntity, String>() {
        @Override
        public String get(ProfileEntity entity) {
            return entity.firstName;
        }

        @Override
        public void set(ProfileEntity entity, String value) {
            entity.firstName = value;
        }
    })
    .setPropertyName("firstName")
    .setPropertyState(new Property<ProfileEntity, PropertyState>() {
        @Override
        public PropertyState get(ProfileEntity entity) {
            return entity.$firstName_state;
        }

        @Override
        public void set(ProfileEntity entity, PropertyState value) {
            entity.$firstName_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Entity type descriptor: the factory creates empty instances, and the proxy provider returns
     * each instance's proxy. addExpression makes the type aware of the raw key column without
     * giving it a property. The descriptor sits after every attribute and expression because
     * static fields initialize in textual order.
     */
    public static final Type<ProfileEntity> $TYPE = new TypeBuilder<ProfileEntity>(ProfileEntity.class, "ProfileEntity")
    .setBaseType(AbstractProfileEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<ProfileEntity>() {
        @Override
        public ProfileEntity get() {
            return new ProfileEntity();
        }
    })
    .setProxyProvider(new Function<ProfileEntity, EntityProxy<ProfileEntity>>() {
        @Override
        public EntityProxy<ProfileEntity> apply(ProfileEntity entity) {
            // Returns the instance's own proxy, so the library and the accessors share one state
            // record.
            return entity.$proxy;
        }
    })
    .addAttribute(MOBILE_COUNTRY_CODE)
    .addAttribute(DEVICES)
    .addAttribute(NOTIFICATION_SETTINGS)
    .addAttribute(ID)
    .addAttribute(EMAIL)
    .addAttribute(LAST_NAME)
    .addAttribute(TERMS_AND_CONDITIONS_ACCEPTED)
    .addAttribute(FIRST_NAME)
    .addAttribute(MOBILE_PHONE_NUMBER)
    .addExpression(NOTIFICATION_SETTINGS_ID)
    .build();

    /**
     * One private state slot per registered attribute, nine in all; NOTIFICATION_SETTINGS_ID has
     * none because it carries no per-instance value.
     */
    private PropertyState $id_state;

    private PropertyState $notificationSettings_state;

    private PropertyState $devices_state;

    private PropertyState $mobileCountryCode_state;

    private PropertyState $email_state;

    private PropertyState $lastName_state;

    private PropertyState $termsAndConditionsAccepted_state;

    private PropertyState $mobilePhoneNumber_state;

    private PropertyState $firstName_state;

    /**
     * Built per instance from the finished $TYPE; transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<ProfileEntity> $proxy = new EntityProxy<ProfileEntity>(this, $TYPE);

    /**
     * Empty, because all setup is in the $proxy initializer; the $TYPE factory calls this form.
     */
    public ProfileEntity() {
    }

    public Integer getId() {
        return $proxy.get(ID);
    }

    public NotificationSettingsEntity getNotificationSettings() {
        // Returns the linked settings entity; null is possible, since the attribute is nullable.
        return $proxy.get(NOTIFICATION_SETTINGS);
    }

    public void setNotificationSettings(NotificationSettingsEntity notificationSettings) {
        // Goes through the proxy so that the change to the link is tracked; null is allowed by the
        // attribute's flags.
        $proxy.set(NOTIFICATION_SETTINGS, notificationSettings);
    }

    public Set<DeviceEntity> getDevices() {
        // Devices in this Set are saved with the profile through the SAVE cascade; no setter
        // exists because the attribute is read-only.
        return $proxy.get(DEVICES);
    }

    public String getMobileCountryCode() {
        return $proxy.get(MOBILE_COUNTRY_CODE);
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        $proxy.set(MOBILE_COUNTRY_CODE, mobileCountryCode);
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

    public boolean isTermsAndConditionsAccepted() {
        // The proxy returns a Boolean, which is unboxed into the primitive return type.
        return $proxy.get(TERMS_AND_CONDITIONS_ACCEPTED);
    }

    public void setTermsAndConditionsAccepted(boolean termsAndConditionsAccepted) {
        // The primitive argument is boxed to Boolean for proxy.set, which also marks the flag as
        // modified.
        $proxy.set(TERMS_AND_CONDITIONS_ACCEPTED, termsAndConditionsAccepted);
    }

    public String getMobilePhoneNumber() {
        return $proxy.get(MOBILE_PHONE_NUMBER);
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        // The value is stored as given, with no formatting and no check against
        // MOBILE_COUNTRY_CODE.
        $proxy.set(MOBILE_PHONE_NUMBER, mobilePhoneNumber);
    }

    public String getFirstName() {
        return $proxy.get(FIRST_NAME);
    }

    public void setFirstName(String firstName) {
        $proxy.set(FIRST_NAME, firstName);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the two proxies, and only between ProfileEntity instances; a null
        // argument fails the instanceof test and gives false.
        return obj instanceof ProfileEntity && ((ProfileEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Mirrors equals by delegating to the proxy, so equal profiles give equal hash codes.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text is produced by EntityProxy, not assembled from the fields here.
        return $proxy.toString();
    }
}
