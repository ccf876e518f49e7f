/*
 * Maps a notification settings record that holds five nullable links to
 * NotificationAlertTypeEntity plus an integer primary key. For each link it builds two descriptors
 * under the same column name. One is an Integer expression for querying by the raw foreign key.
 * The other is an entity-typed attribute whose Property objects read and write the inherited field
 * and a private PropertyState. The static $TYPE gathers these descriptors and supplies a factory
 * and a proxy lookup, and each instance builds its EntityProxy from that type. Getters, setters,
 * equals, hashCode and toString all go through the proxy instead of touching fields directly.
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
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Entity class for {@link AbstractNotificationSettingsEntity}.
 *
 * @see AbstractNotificationSettingsEntity
  */
public class NotificationSettingsEntity extends AbstractNotificationSettingsEntity implements Persistable {

    /** The attribute defining the foreign key {@link #getFlightAlertType()}. */
    public static final QueryExpression<Integer> FLIGHT_ALERT_TYPE_ID =
        new AttributeBuilder<NotificationSettingsEntity, Integer>("flightAlertType", Integer.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(NotificationAlertTypeEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // The Supplier defers reading NotificationAlertTypeEntity.ID until the library
                // asks for it, so building this descriptor does not need the other entity's static
                // fields to be initialized already.
                @Override public Attribute get() {
                    // All five links in this class reference this same key of
                    // NotificationAlertTypeEntity, so each foreign key column holds an alert type
                    // id.
                    return NotificationAlertTypeEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.NO_ACTION)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .build();

    /** The attribute defining the foreign key {@link #getFlightAlertType()}. */
    public static final QueryAttribute<NotificationSettingsEntity, NotificationAlertTypeEntity> FLIGHT_ALERT_TYPE =
        new AttributeBuilder<NotificationSettingsEntity, NotificationAlertTypeEntity>("flightAlertType", NotificationAlertTypeEntity.class)
            .setProperty(new Property<NotificationSettingsEntity, NotificationAlertTypeEntity>() {
                // This getter and setter are how the library reaches the flightAlertType field,
                // which AbstractNotificationSettingsEntity declares. They access the field
                // directly and skip the proxy, so nothing here records a state change.
                @Override public NotificationAlertTypeEntity get(NotificationSettingsEntity instance) {
                    return instance.flightAlertType;
                }
                // Only the raw field is written here; the matching $flightAlertType_state is
                // changed separately, through the state accessor below.
                @Override public void set(NotificationSettingsEntity instance,
                    NotificationAlertTypeEntity value) {
                    instance.flightAlertType = value;
                }
            })
            .setPropertyName("flightAlertType")
            .setPropertyState(new Property<NotificationSettingsEntity, PropertyState>() {
                // Gives the library access to the private $flightAlertType_state. The anonymous
                // class is nested in this class, so it can read the private field.
                @Override public PropertyState get(NotificationSettingsEntity instance) {
                    return instance.$flightAlertType_state;
                }
                @Override public void set(NotificationSettingsEntity instance, PropertyState value) {
                    instance.$flightAlertType_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(NotificationAlertTypeEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // This entity-typed attribute repeats the key settings of FLIGHT_ALERT_TYPE_ID, so
                // both descriptors of the column agree. Changing the delete, update or cascade
                // rules on only one of them would leave the two describing the same column
                // differently.
                @Override public Attribute get() {
                    return NotificationAlertTypeEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.NO_ACTION)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.ONE_TO_ONE)
            .build();

    /** The attribute defining the foreign key {@link #getTripAddedType()}. */
    public static final QueryExpression<Integer> TRIP_ADDED_TYPE_ID =
        new AttributeBuilder<NotificationSettingsEntity, Integer>("tripAddedType", Integer.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(NotificationAlertTypeEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Like the other *_ID expressions, TRIP_ADDED_TYPE_ID has no Property, so it can
                // be used in queries on the column but cannot read or write a value on an
                // instance.
                @Override public Attribute get() {
                    return NotificationAlertTypeEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.NO_ACTION)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .build();

    /** The attribute defining the foreign key {@link #getTripAddedType()}. */
    public static final QueryAttribute<NotificationSettingsEntity, NotificationAlertTypeEntity> TRIP_ADDED_TYPE =
        new AttributeBuilder<NotificationSettingsEntity, NotificationAlertTypeEntity>("tripAddedType", NotificationAlertTypeEntity.class)
            .setProperty(new Property<NotificationSettingsEntity, NotificationAlertTypeEntity>() {
                // Reads the inherited tripAddedType field. Null means no linked alert type, which
                // the nullable setting allows.
                @Override public NotificationAlertTypeEntity get(NotificationSettingsEntity instance) {
                    return instance.tripAddedType;
                }
                @Override public void set(NotificationSettingsEntity instance,
                    NotificationAlertTypeEntity value) {
                    instance.tripAddedType = value;
                }
            })
            .setPropertyName("tripAddedType")
            .setPropertyState(new Property<NotificationSettingsEntity, PropertyState>() {
                @Override public PropertyState get(NotificationSettingsEntity instance) {
                    return instance.$tripAddedType_state;
                }
                // Lets the library store the state it tracks for tripAddedType, kept apart from
                // the value itself.
                @Override public void set(NotificationSettingsEntity instance, PropertyState value) {
                    instance.$tripAddedType_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(NotificationAlertTypeEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Same referenced key as the other links. With update action CASCADE, a change to
                // the referenced id is carried into this column by the database.
                @Override public Attribute get() {
                    return NotificationAlertTypeEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.NO_ACTION)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.ONE_TO_ONE)
            .build();

    /** The attribute defining the foreign key {@link #getGateType()}. */
    public static final QueryExpression<Integer> GATE_TYPE_ID =
        new AttributeBuilder<NotificationSettingsEntity, Integer>("gateType", Integer.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(NotificationAlertTypeEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Referenced lazily, like every other foreign key descriptor in this class.
                @Override public Attribute get() {
                    return NotificationAlertTypeEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.NO_ACTION)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .build();

    /** The attribute defining the foreign key {@link #getGateType()}. */
    public static final QueryAttribute<NotificationSettingsEntity, NotificationAlertTypeEntity> GATE_TYPE =
        new AttributeBuilder<NotificationSettingsEntity, NotificationAlertTypeEntity>("gateType", NotificationAlertTypeEntity.class)
            .setProperty(new Property<NotificationSettingsEntity, NotificationAlertTypeEntity>() {
                // The library uses this accessor pair to copy gateType between the inherited field
                // and query results.
                @Override public NotificationAlertTypeEntity get(NotificationSettingsEntity instance) {
                    return instance.gateType;
                }
                @Override public void set(NotificationSettingsEntity instance,
                    NotificationAlertTypeEntity value) {
                    instance.gateType = value;
                }
            })
            .setPropertyName("gateType")
            .setPropertyState(new Property<NotificationSettingsEntity, PropertyState>() {
                @Override public PropertyState get(NotificationSettingsEntity instance) {
                    return instance.$gateType_state;
                }
                // This is the only write path for $gateType_state shown here; the field has no
                // other setter.
                @Override public void set(NotificationSettingsEntity instance, PropertyState value) {
                    instance.$gateType_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(NotificationAlertTypeEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // The delete action is NO_ACTION, so the database does not clear or remove this
                // row when the referenced alert type row is deleted.
                @Override public Attribute get() {
                    return NotificationAlertTypeEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.NO_ACTION)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.ONE_TO_ONE)
            .build();

    /** The attribute defining the foreign key {@link #getBaggageType()}. */
    public static final QueryExpression<Integer> BAGGAGE_TYPE_ID =
        new AttributeBuilder<NotificationSettingsEntity, Integer>("baggageType", Integer.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(NotificationAlertTypeEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Referenced through a Supplier for the same ordering reason as the other links.
                @Override public Attribute get() {
                    return NotificationAlertTypeEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.NO_ACTION)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .build();

    /** The attribute defining the foreign key {@link #getBaggageType()}. */
    public static final QueryAttribute<NotificationSettingsEntity, NotificationAlertTypeEntity> BAGGAGE_TYPE =
        new AttributeBuilder<NotificationSettingsEntity, NotificationAlertTypeEntity>("baggageType", NotificationAlertTypeEntity.class)
            .setProperty(new Property<NotificationSettingsEntity, NotificationAlertTypeEntity>() {
                // Reads the inherited baggageType field for the proxy.
                @Override public NotificationAlertTypeEntity get(NotificationSettingsEntity instance) {
                    return instance.baggageType;
                }
                @Override public void set(NotificationSettingsEntity instance,
                    NotificationAlertTypeEntity value) {
                    instance.baggageType = value;
                }
            })
            .setPropertyName("baggageType")
            .setPropertyState(new Property<NotificationSettingsEntity, PropertyState>() {
                @Override public PropertyState get(NotificationSettingsEntity instance) {
                    return instance.$baggageType_state;
                }
                // Stores the tracked state for baggageType, separate from the value.
                @Override public void set(NotificationSettingsEntity instance, PropertyState value) {
                    instance.$baggageType_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(NotificationAlertTypeEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // The cascade actions SAVE and DELETE, set just below, make the library carry
                // saves and deletes of this entity over to the linked baggage alert type.
                @Override public Attribute get() {
                    return NotificationAlertTypeEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.NO_ACTION)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.ONE_TO_ONE)
            .build();

    /** The attribute defining the foreign key {@link #getCheckinReminderType()}. */
    public static final QueryExpression<Integer> CHECKIN_REMINDER_TYPE_ID =
        new AttributeBuilder<NotificationSettingsEntity, Integer>("checkinReminderType", Integer.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(NotificationAlertTypeEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Last of the five raw key expressions. It is registered with addExpression only,
                // not addAttribute.
                @Override public Attribute get() {
                    return NotificationAlertTypeEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.NO_ACTION)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .build();

    /** The attribute defining the foreign key {@link #getCheckinReminderType()}. */
    public static final QueryAttribute<NotificationSettingsEntity, NotificationAlertTypeEntity> CHECKIN_REMINDER_TYPE =
        new AttributeBuilder<NotificationSettingsEntity, NotificationAlertTypeEntity>("checkinReminderType", NotificationAlertTypeEntity.class)
            .setProperty(new Property<NotificationSettingsEntity, NotificationAlertTypeEntity>() {
                // Reads the inherited checkinReminderType field for the proxy.
                @Override public NotificationAlertTypeEntity get(NotificationSettingsEntity instance) {
                    return instance.checkinReminderType;
                }
                @Override public void set(NotificationSettingsEntity instance,
                    NotificationAlertTypeEntity value) {
                    instance.checkinReminderType = value;
                }
            })
            .setPropertyName("checkinReminderType")
            .setPropertyState(new Property<NotificationSettingsEntity, PropertyState>() {
                @Override public PropertyState get(NotificationSettingsEntity instance) {
                    return instance.$checkinReminderType_state;
                }
                // Stores the tracked state for checkinReminderType, separate from the value.
                @Override public void set(NotificationSettingsEntity instance, PropertyState value) {
                    instance.$checkinReminderType_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(NotificationAlertTypeEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // ONE_TO_ONE cardinality, set below, is given only on the entity-typed attribute,
                // never on the raw Integer expression.
                @Override public Attribute get() {
                    return NotificationAlertTypeEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.NO_ACTION)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.ONE_TO_ONE)
            .build();

    /** The attribute defining the auto-generated primary key property {@link #getId()}. */
    public static final NumericAttribute<NotificationSettingsEntity, Integer> ID =
        new AttributeBuilder<NotificationSettingsEntity, Integer>("id", Integer.class)
            .setProperty(new Property<NotificationSettingsEntity, Integer>() {
                // These accessors are the only way this class writes id, because there is no
                // setId. The library uses set to store the key value for the row.
                @Override public Integer get(NotificationSettingsEntity instance) {
                    return instance.id;
                }
                @Override public void set(NotificationSettingsEntity instance, Integer value) {
                    instance.id = value;
                }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<NotificationSettingsEntity, PropertyState>() {
                // State for the key is kept like the other attributes' state, so the proxy treats
                // id the same way when loading.
                @Override public PropertyState get(NotificationSettingsEntity instance) {
                    return instance.$id_state;
                }
                @Override public void set(NotificationSettingsEntity instance, PropertyState value) {
                    instance.$id_state = value;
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
     * $TYPE is declared after every attribute. Static fields initialize in textual order, so
     * moving it above them would pass nulls to addAttribute and addExpression. It must also exist
     * before any instance is created, because the $proxy initializer reads it. The six
     * value-bearing descriptors are registered with addAttribute, while the five raw Integer keys
     * are registered with addExpression only, so those keys can be queried but are not mapped as
     * instance properties.
     */
    public static final Type<NotificationSettingsEntity> $TYPE =
        new TypeBuilder<>(NotificationSettingsEntity.class, "NotificationSettingsEntity")
            .setBaseType(AbstractNotificationSettingsEntity.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<NotificationSettingsEntity>() {
                // Factory the library calls when it needs a new empty instance. Each call returns
                // a fresh object with its own proxy.
                @Override public NotificationSettingsEntity get() {
                    return new NotificationSettingsEntity();
                }
            })
            .setProxyProvider(new Function<NotificationSettingsEntity,
                EntityProxy<NotificationSettingsEntity>>() {
                // The proxy provider lets the library reach an instance's private $proxy without
                // any accessor on the class.
                @Override public EntityProxy<NotificationSettingsEntity> apply(
                    NotificationSettingsEntity instance) {
                    return instance.$proxy;
                }
            })
            .addAttribute(CHECKIN_REMINDER_TYPE)
            .addAttribute(TRIP_ADDED_TYPE)
            .addAttribute(BAGGAGE_TYPE)
            .addAttribute(FLIGHT_ALERT_TYPE)
            .addAttribute(ID)
            .addAttribute(GATE_TYPE)
            .addExpression(BAGGAGE_TYPE_ID)
            .addExpression(CHECKIN_REMINDER_TYPE_ID)
            .addExpression(TRIP_ADDED_TYPE_ID)
            .addExpression(FLIGHT_ALERT_TYPE_ID)
            .addExpression(GATE_TYPE_ID)
            .build();

    /**
     * There is one PropertyState per mapped attribute. Each is read and written only through the
     * setPropertyState accessors above, and the proxy uses them to track the lifecycle of each
     * value.
     */
    private PropertyState $flightAlertType_state;
    /**
     * Same arrangement as $flightAlertType_state, for tripAddedType.
     */
    private PropertyState $tripAddedType_state;
    /**
     * Same arrangement, for gateType.
     */
    private PropertyState $gateType_state;
    /**
     * Same arrangement, for baggageType.
     */
    private PropertyState $baggageType_state;
    /**
     * Same arrangement, for checkinReminderType.
     */
    private PropertyState $checkinReminderType_state;
    /**
     * Tracks the key's state. It is reachable only through the ID attribute's state accessor.
     */
    private PropertyState $id_state;
    /**
     * Each instance builds its proxy from $TYPE. The field is transient, so Java serialization
     * skips it, and final, so an object stays tied to one proxy for its lifetime.
     */
    private final transient EntityProxy<NotificationSettingsEntity> $proxy =
        new EntityProxy<>(this, $TYPE);

    /**
     * Gets the flightAlertType value.
     * @return value or null if not set.
     */
    public NotificationAlertTypeEntity getFlightAlertType() {
        // The read goes through the proxy instead of the field, so the library can apply this
        // attribute's state before it returns the value.
        return $proxy.get(FLIGHT_ALERT_TYPE);
    }

    /**
     * Sets the flightAlertType value.
     * @param flightAlertType value or null
     */
    public void setFlightAlertType(NotificationAlertTypeEntity flightAlertType) {
        // Writing through the proxy instead of the field lets the library record the change for
        // the next save. Because the cascade includes SAVE, an alert type passed here is saved
        // along with this entity.
        $proxy.set(FLIGHT_ALERT_TYPE, flightAlertType);
    }

    /**
     * Gets the tripAddedType value.
     * @return value or null if not set.
     */
    public NotificationAlertTypeEntity getTripAddedType() {
        // Reads tripAddedType through the proxy, like the other getters.
        return $proxy.get(TRIP_ADDED_TYPE);
    }

    /**
     * Sets the tripAddedType value.
     * @param tripAddedType value or null
     */
    public void setTripAddedType(NotificationAlertTypeEntity tripAddedType) {
        // The change goes through the proxy so it is tracked. Passing null clears the link, which
        // the nullable column permits.
        $proxy.set(TRIP_ADDED_TYPE, tripAddedType);
    }

    /**
     * Gets the gateType value.
     * @return value or null if not set.
     */
    public NotificationAlertTypeEntity getGateType() {
        // Reads gateType through the proxy.
        return $proxy.get(GATE_TYPE);
    }

    /**
     * Sets the gateType value.
     * @param gateType value or null
     */
    public void setGateType(NotificationAlertTypeEntity gateType) {
        // Sets gateType through the proxy, so the library tracks the change and applies the SAVE
        // cascade on the next save.
        $proxy.set(GATE_TYPE, gateType);
    }

    /**
     * Gets the baggageType value.
     * @return value or null if not set.
     */
    public NotificationAlertTypeEntity getBaggageType() {
        // Reads baggageType through the proxy.
        return $proxy.get(BAGGAGE_TYPE);
    }

    /**
     * Sets the baggageType value.
     * @param baggageType value or null
     */
    public void setBaggageType(NotificationAlertTypeEntity baggageType) {
        // Sets baggageType through the proxy. Because DELETE is also cascaded, deleting this
        // entity through the library also affects the alert type linked here.
        $proxy.set(BAGGAGE_TYPE, baggageType);
    }

    /**
     * Gets the checkinReminderType value.
     * @return value or null if not set.
     */
    public NotificationAlertTypeEntity getCheckinReminderType() {
        // Reads checkinReminderType through the proxy.
        return $proxy.get(CHECKIN_REMINDER_TYPE);
    }

    /**
     * Sets the checkinReminderType value.
     * @param checkinReminderType value or null
     */
    public void setCheckinReminderType(NotificationAlertTypeEntity checkinReminderType) {
        // Sets checkinReminderType through the proxy, like the other setters.
        $proxy.set(CHECKIN_REMINDER_TYPE, checkinReminderType);
    }

    /**
     * Gets the id value.
     * @return value or null if not set.
     */
    public Integer getId() {
        // Returns null until the library assigns a key, because the Integer field starts out null
        // and the class has no setter for it.
        return $proxy.get(ID);
    }

    /**
     * Equality is handed entirely to the two proxies.
     */
    @Override
    public boolean equals(Object obj) {
        // The instanceof check makes a null or differently typed argument return false before any
        // proxy is touched.
        return obj instanceof NotificationSettingsEntity &&
            ((NotificationSettingsEntity) obj).$proxy.equals($proxy);
    }

    /**
     * The hash comes from the same proxy that equals uses, so equal instances produce equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Text also comes from the proxy, so equals, hashCode and toString all describe the entity
        // through the same object.
        return $proxy.toString();
    }
}
