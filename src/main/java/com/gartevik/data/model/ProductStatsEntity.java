/*
 * Describes one row of per-trip counters to the requery persistence library: twenty-one int
 * counts, an Integer key and a one-to-one link back to a TripOverviewEntity. Each static Attribute
 * pairs a property name with accessor objects that read and write an inherited field and a
 * PropertyState field declared here. $TYPE gathers all 23 attributes along with a factory and a
 * proxy provider. Every instance owns an EntityProxy built from $TYPE; the public getters,
 * setters, equals, hashCode and toString all go through that proxy, which calls back into the
 * attribute accessors. The static fields must keep their textual order, because $TYPE reads each
 * attribute while the class initializes.
 */
package com.gartevik.data.model;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Instances keep their data in fields inherited from AbstractProductStatsEntity, which the
 * accessor objects below read and write directly. Persistable marks the class as storable by
 * requery. Only OWNER and ID lack setters, which matches their read-only flag.
 */
public class ProductStatsEntity extends AbstractProductStatsEntity implements Persistable {

    /**
     * Link to the owning trip overview, one entity on each side. The attribute is read-only and
     * has no setter here. It is nullable, so a stats row may have no owner, and unique, so two
     * rows cannot point at the same owner. CascadeAction.SAVE makes saving this entity also save
     * the linked owner, and lazy false means the link is read along with the row.
     */
    public static final Attribute<ProductStatsEntity, TripOverviewEntity> OWNER =
            new AttributeBuilder<ProductStatsEntity, TripOverviewEntity>("owner", TripOverviewEntity.class)
                    .setProperty(new Property<ProductStatsEntity, TripOverviewEntity>() {
                        // Reads the inherited owner field directly instead of calling getOwner.
                        // getOwner goes through the proxy, the proxy calls back into this
                        // accessor, and the two would recurse without end.
                        @Override
                        public TripOverviewEntity get(ProductStatsEntity instance) {
                            return instance.owner;
                        }

                        // With no setOwner on the entity, the library writes the owner link
                        // through this accessor, for example when it loads or connects the related
                        // TripOverviewEntity.
                        @Override
                        public void set(ProductStatsEntity instance, TripOverviewEntity value) {
                            instance.owner = value;
                        }
                    })
                    .setPropertyName("owner")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        // Lets the proxy keep its own record for the owner property, such as
                        // whether it has been loaded or changed, in $owner_state, apart from the
                        // value itself.
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$owner_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$owner_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(true)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.ONE_TO_ONE)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        // The other side of the one-to-one pairing is supplied on demand instead
                        // of being stored as a value. OWNER and TripOverviewEntity.PRODUCT_STATS
                        // refer to each other. Reading the other class's static field during this
                        // class's static initialization could see null if that class is still
                        // initializing.
                        @Override
                        public Attribute get() {
                            return TripOverviewEntity.PRODUCT_STATS;
                        }
                    }).build();

    /**
     * Primary key. It is generated, so the store supplies its value. It is read-only and has no
     * setter, so application code does not assign it. buildNumeric yields a NumericAttribute, so
     * queries can compare the key numerically.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> ID =
            new AttributeBuilder<ProductStatsEntity, Integer>("id", Integer.class)
                    .setProperty(new Property<ProductStatsEntity, Integer>() {
                        // Uses the boxed Property rather than IntProperty, matching the
                        // Integer.class type given to the builder, unlike the int.class counters.
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.id;
                        }

                        // The library writes the key through here when it fills an entity from a
                        // row or receives the store's generated value.
                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.id = value;
                        }
                    })
                    .setPropertyName("id")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        // Holds the proxy's tracking state for the key in $id_state, which starts
                        // null until the proxy assigns it.
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$id_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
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
     * Counter under the property name numberOfVisa. Declaring it with int.class gives a primitive
     * column. Nullable false makes the column non-nullable, and unique false lets any number of
     * rows hold the same count.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_VISA =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfVisa", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        // Boxed read used by generic library code; it autoboxes the field, so a
                        // stored 4 comes back as Integer 4.
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfVisa;
                        }

                        // Boxed write reached from setNumberOfVisa: setNumberOfVisa(4) boxes 4,
                        // the proxy hands it here, and the inherited field becomes 4.
                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfVisa = value;
                        }

                        // Primitive read that IntProperty adds, so code that knows the column is
                        // int can skip creating an Integer.
                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfVisa;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfVisa = value;
                        }
                    })
                    .setPropertyName("numberOfVisa")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        // Keeps the proxy's view of this counter, such as whether it changed since
                        // it was loaded, in $numberOfVisa_state rather than in the counter field.
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfVisa_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfVisa_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Writable counter: read-only is false, so setNumberOfMoveMisc exists. It is not generated, so
     * the store never fills it on its own. It is not lazy, so it is read together with the rest of
     * the row.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_MOVE_MISC =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfMoveMisc", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        // Like every counter accessor here, this touches the field directly;
                        // calling getNumberOfMoveMisc would pass through the proxy back into this
                        // same accessor.
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfMoveMisc;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfMoveMisc = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfMoveMisc;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfMoveMisc = value;
                        }
                    })
                    .setPropertyName("numberOfMoveMisc")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        // The proxy reads this state slot to decide how to treat numberOfMoveMisc,
                        // so the accessor must return the same field that the setter below writes.
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfMoveMisc_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfMoveMisc_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * The builder name and setPropertyName both carry numberOfLayover, tying the attribute to the
     * field of that name used by the accessors below.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_LAYOVER =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfLayover", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfLayover;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfLayover = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfLayover;
                        }

                        // Primitive write path; setInt(entity, 2) leaves numberOfLayover at 2
                        // without allocating an Integer.
                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfLayover = value;
                        }
                    })
                    .setPropertyName("numberOfLayover")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfLayover_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfLayover_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfTrain. It is the first attribute passed to $TYPE, although the order of
     * the addAttribute calls there differs from the declaration order in this class.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_TRAIN =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfTrain", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfTrain;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfTrain = value;
                        }

                        // getInt and get both return the same field, so the boxed and primitive
                        // paths never disagree; a stored 7 reads as 7 and as Integer 7.
                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfTrain;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfTrain = value;
                        }
                    })
                    .setPropertyName("numberOfTrain")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfTrain_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfTrain_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfAir. It has the same flags as the other counters: a non-nullable,
     * non-unique, writable, eagerly read int column that the application, not the store, sets.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_AIR =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfAir", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfAir;
                        }

                        // Write path for the boxed form; after setNumberOfAir(1) the proxy passes
                        // Integer 1 here and the field holds 1.
                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfAir = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfAir;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfAir = value;
                        }
                    })
                    .setPropertyName("numberOfAir")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfAir_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfAir_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfCar. A NumericAttribute, so queries can compare it numerically, for
     * example rows whose car count is above zero.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_CAR =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfCar", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfCar;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfCar = value;
                        }

                        // Primitive read for numberOfCar, kept in step with the boxed get above
                        // since both return the same field.
                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfCar;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfCar = value;
                        }
                    })
                    .setPropertyName("numberOfCar")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfCar_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfCar_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfExcursion. It is registered in $TYPE, so a change made through
     * setNumberOfExcursion can be persisted like the other columns.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_EXCURSION =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfExcursion", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfExcursion;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfExcursion = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfExcursion;
                        }

                        // setInt writes the primitive straight into numberOfExcursion; calling it
                        // twice with 3 and then 5 leaves 5, as there is no accumulation.
                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfExcursion = value;
                        }
                    })
                    .setPropertyName("numberOfExcursion")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfExcursion_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfExcursion_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfInsurance. It has a non-nullable int column and no uniqueness, so many
     * stats rows may each report the same insurance count.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_INSURANCE =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfInsurance", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfInsurance;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfInsurance = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfInsurance;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfInsurance = value;
                        }
                    })
                    .setPropertyName("numberOfInsurance")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        // State for numberOfInsurance lives in its own field, so marking this
                        // counter changed leaves the state of every other counter untouched.
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfInsurance_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfInsurance_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfReco, built the same way as its siblings: an IntProperty for the value
     * and a plain Property for its PropertyState.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_RECO =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfReco", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfReco;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfReco = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfReco;
                        }

                        // Primitive write for numberOfReco; this and the boxed set above both end
                        // in the same field assignment.
                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfReco = value;
                        }
                    })
                    .setPropertyName("numberOfReco")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfReco_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfReco_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfShowAndEvent. The Java constant name and the property name string differ
     * only in case style; the string is the name the library uses.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_SHOW_AND_EVENT =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfShowAndEvent", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfShowAndEvent;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfShowAndEvent = value;
                        }

                        // Primitive read for numberOfShowAndEvent.
                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfShowAndEvent;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfShowAndEvent = value;
                        }
                    })
                    .setPropertyName("numberOfShowAndEvent")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfShowAndEvent_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfShowAndEvent_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfMeeting. It is writable and not generated, so its value is only what the
     * application sets or what a loaded row holds.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_MEETING =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfMeeting", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfMeeting;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfMeeting = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfMeeting;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfMeeting = value;
                        }
                    })
                    .setPropertyName("numberOfMeeting")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        // Returns $numberOfMeeting_state, which is null until the proxy first
                        // records a state for this property.
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfMeeting_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfMeeting_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfSleepMisc, with the same non-nullable, non-unique int column as the
     * other counters.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_SLEEP_MISC =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfSleepMisc", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfSleepMisc;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfSleepMisc = value;
                        }

                        // Primitive read for numberOfSleepMisc, returning the same field as the
                        // boxed get.
                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfSleepMisc;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfSleepMisc = value;
                        }
                    })
                    .setPropertyName("numberOfSleepMisc")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfSleepMisc_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfSleepMisc_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfParking. It is read eagerly (lazy false), so loading an entity brings
     * this count with it rather than fetching it on first access.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_PARKING =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfParking", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfParking;
                        }

                        // Boxed write for numberOfParking, reached through the proxy from
                        // setNumberOfParking.
                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfParking = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfParking;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfParking = value;
                        }
                    })
                    .setPropertyName("numberOfParking")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfParking_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfParking_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfHotel. It appears in both the attribute list and the getter and setter
     * pair below, and all three must name the same constant.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_HOTEL =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfHotel", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfHotel;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfHotel = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfHotel;
                        }

                        // Primitive write for numberOfHotel; setInt(entity, 0) stores 0, which is
                        // a valid count.
                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfHotel = value;
                        }
                    })
                    .setPropertyName("numberOfHotel")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfHotel_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfHotel_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfUrban, declared with int.class, so the attribute reports a primitive
     * type to the library.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_URBAN =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfUrban", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfUrban;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfUrban = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfUrban;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfUrban = value;
                        }
                    })
                    .setPropertyName("numberOfUrban")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        // Proxy state for numberOfUrban, kept separate from the value so the
                        // library can tell a loaded 0 from a changed 0.
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfUrban_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfUrban_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfTransfer, the last attribute registered in $TYPE.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_TRANSFER =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfTransfer", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfTransfer;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfTransfer = value;
                        }

                        // Primitive read for numberOfTransfer.
                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfTransfer;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfTransfer = value;
                        }
                    })
                    .setPropertyName("numberOfTransfer")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfTransfer_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfTransfer_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfServiceMisc, built like the other counters.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_SERVICE_MISC =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfServiceMisc", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfServiceMisc;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfServiceMisc = value;
                        }

                        // Primitive read for numberOfServiceMisc, sharing its field with the boxed
                        // get.
                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfServiceMisc;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfServiceMisc = value;
                        }
                    })
                    .setPropertyName("numberOfServiceMisc")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfServiceMisc_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfServiceMisc_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfTaxi. It is writable, so setNumberOfTaxi below is its only public way
     * in.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_TAXI =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfTaxi", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfTaxi;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfTaxi = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfTaxi;
                        }

                        // Primitive write for numberOfTaxi.
                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfTaxi = value;
                        }
                    })
                    .setPropertyName("numberOfTaxi")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfTaxi_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfTaxi_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfCruise, a non-nullable, non-unique int column.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_CRUISE =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfCruise", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfCruise;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfCruise = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfCruise;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfCruise = value;
                        }
                    })
                    .setPropertyName("numberOfCruise")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        // State slot for numberOfCruise, read and written only by this accessor
                        // pair within this class.
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfCruise_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfCruise_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfActivity, with the same IntProperty and PropertyState wiring as the
     * counters above.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_ACTIVITY =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfActivity", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfActivity;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfActivity = value;
                        }

                        // Primitive read for numberOfActivity.
                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfActivity;
                        }

                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfActivity = value;
                        }
                    })
                    .setPropertyName("numberOfActivity")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfActivity_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfActivity_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Counter for numberOfProductServices, the last attribute declared. It must stay above $TYPE,
     * which reads it during static initialization.
     */
    public static final NumericAttribute<ProductStatsEntity, Integer> NUMBER_OF_PRODUCT_SERVICES =
            new AttributeBuilder<ProductStatsEntity, Integer>("numberOfProductServices", int.class)
                    .setProperty(new IntProperty<ProductStatsEntity>() {
                        @Override
                        public Integer get(ProductStatsEntity instance) {
                            return instance.numberOfProductServices;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, Integer value) {
                            instance.numberOfProductServices = value;
                        }

                        @Override
                        public int getInt(ProductStatsEntity instance) {
                            return instance.numberOfProductServices;
                        }

                        // Primitive write for numberOfProductServices; after setInt(entity, 12)
                        // both get and getInt report 12.
                        @Override
                        public void setInt(ProductStatsEntity instance, int value) {
                            instance.numberOfProductServices = value;
                        }
                    })
                    .setPropertyName("numberOfProductServices")
                    .setPropertyState(new Property<ProductStatsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ProductStatsEntity instance) {
                            return instance.$numberOfProductServices_state;
                        }

                        @Override
                        public void set(ProductStatsEntity instance, PropertyState value) {
                            instance.$numberOfProductServices_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Descriptor the store uses to map this class. It is declared after every attribute because
     * static fields initialize from top to bottom, and placing it above one would register a null.
     * Cacheable lets loaded instances be kept in the entity cache. It is not immutable, read-only,
     * stateless or a view, so instances change and track state through their proxies. All 23
     * attributes are registered, so a new column needs both its attribute and an addAttribute call
     * here.
     */
    public static final Type<ProductStatsEntity> $TYPE =
            new TypeBuilder<>(ProductStatsEntity.class, "ProductStatsEntity")
                    .setBaseType(AbstractProductStatsEntity.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<ProductStatsEntity>() {
                        // The store calls this when it materializes a row, to get a blank instance
                        // whose fields it then fills through the attribute accessors.
                        @Override
                        public ProductStatsEntity get() {
                            return new ProductStatsEntity();
                        }
                    })
                    .setProxyProvider(new Function<ProductStatsEntity, EntityProxy<ProductStatsEntity>>() {
                        // Hands the library each instance's own proxy, so generic code can reach
                        // attribute values and states without knowing this class.
                        @Override
                        public EntityProxy<ProductStatsEntity> apply(ProductStatsEntity entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(NUMBER_OF_TRAIN)
                    .addAttribute(NUMBER_OF_AIR)
                    .addAttribute(NUMBER_OF_INSURANCE)
                    .addAttribute(NUMBER_OF_PARKING)
                    .addAttribute(NUMBER_OF_URBAN)
                    .addAttribute(NUMBER_OF_SERVICE_MISC)
                    .addAttribute(NUMBER_OF_PRODUCT_SERVICES)
                    .addAttribute(NUMBER_OF_SHOW_AND_EVENT)
                    .addAttribute(NUMBER_OF_CRUISE)
                    .addAttribute(NUMBER_OF_HOTEL)
                    .addAttribute(NUMBER_OF_VISA)
                    .addAttribute(NUMBER_OF_RECO)
                    .addAttribute(NUMBER_OF_SLEEP_MISC)
                    .addAttribute(NUMBER_OF_TAXI)
                    .addAttribute(OWNER)
                    .addAttribute(NUMBER_OF_ACTIVITY)
                    .addAttribute(NUMBER_OF_MOVE_MISC)
                    .addAttribute(NUMBER_OF_LAYOVER)
                    .addAttribute(NUMBER_OF_EXCURSION)
                    .addAttribute(NUMBER_OF_CAR)
                    .addAttribute(ID)
                    .addAttribute(NUMBER_OF_MEETING)
                    .addAttribute(NUMBER_OF_TRANSFER)
                    .build();

    /**
     * One proxy per entity, created when the instance is constructed from this object and the
     * shared $TYPE. $TYPE is already set by then, because class initialization finishes before any
     * instance exists. transient keeps the proxy out of Java serialization.
     */
    private final transient EntityProxy<ProductStatsEntity> $proxy =
            new EntityProxy<ProductStatsEntity>(this, $TYPE);

    /**
     * Per-property state slots, one for each attribute. In this class they are touched only by the
     * setPropertyState accessors above, and each starts null.
     */
    private PropertyState $owner_state;

    private PropertyState $id_state;

    /**
     * The counter states follow. Each is named after its property with a $ prefix and a _state
     * suffix and belongs to exactly one attribute.
     */
    private PropertyState $numberOfVisa_state;

    private PropertyState $numberOfMoveMisc_state;

    private PropertyState $numberOfLayover_state;

    private PropertyState $numberOfTrain_state;

    private PropertyState $numberOfAir_state;

    private PropertyState $numberOfCar_state;

    private PropertyState $numberOfExcursion_state;

    private PropertyState $numberOfInsurance_state;

    private PropertyState $numberOfReco_state;

    private PropertyState $numberOfShowAndEvent_state;

    private PropertyState $numberOfMeeting_state;

    private PropertyState $numberOfSleepMisc_state;

    private PropertyState $numberOfParking_state;

    private PropertyState $numberOfHotel_state;

    private PropertyState $numberOfUrban_state;

    private PropertyState $numberOfTransfer_state;

    private PropertyState $numberOfServiceMisc_state;

    private PropertyState $numberOfTaxi_state;

    private PropertyState $numberOfCruise_state;

    private PropertyState $numberOfActivity_state;

    private PropertyState $numberOfProductServices_state;

    /**
     * Returns the linked TripOverviewEntity through the proxy. Because OWNER is nullable the
     * result may be null, and because OWNER is read-only there is no matching setter.
     */
    public TripOverviewEntity getOwner() {
        return $proxy.get(OWNER);
    }

    /**
     * The key comes back boxed through the proxy. With no setter, its value comes only from the
     * store, which generates it.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * The proxy returns an Integer, which is unboxed into the int result. The column is
     * non-nullable, so a value is expected; a null would make the unboxing throw
     * NullPointerException.
     */
    public int getNumberOfVisa() {
        return $proxy.get(NUMBER_OF_VISA);
    }

    /**
     * Boxes the argument. The proxy stores it through NUMBER_OF_VISA's Property into the field and
     * marks the property as modified, so a later update of this entity includes the new value.
     */
    public void setNumberOfVisa(int numberOfVisa) {
        $proxy.set(NUMBER_OF_VISA, numberOfVisa);
    }

    /**
     * Unboxes the proxy's Integer for numberOfMoveMisc, just as getNumberOfVisa does.
     */
    public int getNumberOfMoveMisc() {
        return $proxy.get(NUMBER_OF_MOVE_MISC);
    }

    /**
     * setNumberOfMoveMisc(5) ends with the inherited field at 5 and its state marked changed by
     * the proxy.
     */
    public void setNumberOfMoveMisc(int numberOfMoveMisc) {
        $proxy.set(NUMBER_OF_MOVE_MISC, numberOfMoveMisc);
    }

    /**
     * Reads numberOfLayover through the proxy rather than the field, so any loading or state
     * handling the proxy performs applies here too.
     */
    public int getNumberOfLayover() {
        return $proxy.get(NUMBER_OF_LAYOVER);
    }

    /**
     * Goes through the proxy instead of assigning the field, because a direct assignment would
     * leave the property state unchanged.
     */
    public void setNumberOfLayover(int numberOfLayover) {
        $proxy.set(NUMBER_OF_LAYOVER, numberOfLayover);
    }

    /**
     * Proxy read of numberOfTrain.
     */
    public int getNumberOfTrain() {
        return $proxy.get(NUMBER_OF_TRAIN);
    }

    /**
     * setNumberOfTrain(2): the proxy receives Integer 2, the IntProperty writes 2, and the state
     * records the change.
     */
    public void setNumberOfTrain(int numberOfTrain) {
        $proxy.set(NUMBER_OF_TRAIN, numberOfTrain);
    }

    /**
     * Proxy read of numberOfAir, unboxed to int.
     */
    public int getNumberOfAir() {
        return $proxy.get(NUMBER_OF_AIR);
    }

    /**
     * Writes numberOfAir through the proxy so the change is tracked.
     */
    public void setNumberOfAir(int numberOfAir) {
        $proxy.set(NUMBER_OF_AIR, numberOfAir);
    }

    /**
     * Proxy read of numberOfCar.
     */
    public int getNumberOfCar() {
        return $proxy.get(NUMBER_OF_CAR);
    }

    /**
     * Tracked write of numberOfCar; a negative argument is passed through unchanged, since nothing
     * here checks the range.
     */
    public void setNumberOfCar(int numberOfCar) {
        $proxy.set(NUMBER_OF_CAR, numberOfCar);
    }

    /**
     * Proxy read of numberOfExcursion.
     */
    public int getNumberOfExcursion() {
        return $proxy.get(NUMBER_OF_EXCURSION);
    }

    /**
     * Tracked write of numberOfExcursion through its attribute.
     */
    public void setNumberOfExcursion(int numberOfExcursion) {
        $proxy.set(NUMBER_OF_EXCURSION, numberOfExcursion);
    }

    /**
     * Proxy read of numberOfInsurance.
     */
    public int getNumberOfInsurance() {
        return $proxy.get(NUMBER_OF_INSURANCE);
    }

    /**
     * Tracked write of numberOfInsurance through its attribute.
     */
    public void setNumberOfInsurance(int numberOfInsurance) {
        $proxy.set(NUMBER_OF_INSURANCE, numberOfInsurance);
    }

    /**
     * Proxy read of numberOfReco.
     */
    public int getNumberOfReco() {
        return $proxy.get(NUMBER_OF_RECO);
    }

    /**
     * Tracked write of numberOfReco; the value goes through NUMBER_OF_RECO, so passing another
     * counter's attribute here would write the wrong field.
     */
    public void setNumberOfReco(int numberOfReco) {
        $proxy.set(NUMBER_OF_RECO, numberOfReco);
    }

    /**
     * Proxy read of numberOfShowAndEvent.
     */
    public int getNumberOfShowAndEvent() {
        return $proxy.get(NUMBER_OF_SHOW_AND_EVENT);
    }

    /**
     * Tracked write of numberOfShowAndEvent.
     */
    public void setNumberOfShowAndEvent(int numberOfShowAndEvent) {
        $proxy.set(NUMBER_OF_SHOW_AND_EVENT, numberOfShowAndEvent);
    }

    /**
     * Proxy read of numberOfMeeting.
     */
    public int getNumberOfMeeting() {
        return $proxy.get(NUMBER_OF_MEETING);
    }

    /**
     * Tracked write of numberOfMeeting.
     */
    public void setNumberOfMeeting(int numberOfMeeting) {
        $proxy.set(NUMBER_OF_MEETING, numberOfMeeting);
    }

    /**
     * Proxy read of numberOfSleepMisc.
     */
    public int getNumberOfSleepMisc() {
        return $proxy.get(NUMBER_OF_SLEEP_MISC);
    }

    /**
     * Tracked write of numberOfSleepMisc.
     */
    public void setNumberOfSleepMisc(int numberOfSleepMisc) {
        $proxy.set(NUMBER_OF_SLEEP_MISC, numberOfSleepMisc);
    }

    /**
     * Proxy read of numberOfParking.
     */
    public int getNumberOfParking() {
        return $proxy.get(NUMBER_OF_PARKING);
    }

    /**
     * Tracked write of numberOfParking.
     */
    public void setNumberOfParking(int numberOfParking) {
        $proxy.set(NUMBER_OF_PARKING, numberOfParking);
    }

    /**
     * Proxy read of numberOfHotel.
     */
    public int getNumberOfHotel() {
        return $proxy.get(NUMBER_OF_HOTEL);
    }

    /**
     * setNumberOfHotel(3) followed by getNumberOfHotel() returns 3, with both calls going through
     * NUMBER_OF_HOTEL.
     */
    public void setNumberOfHotel(int numberOfHotel) {
        $proxy.set(NUMBER_OF_HOTEL, numberOfHotel);
    }

    /**
     * Proxy read of numberOfUrban.
     */
    public int getNumberOfUrban() {
        return $proxy.get(NUMBER_OF_URBAN);
    }

    /**
     * Tracked write of numberOfUrban.
     */
    public void setNumberOfUrban(int numberOfUrban) {
        $proxy.set(NUMBER_OF_URBAN, numberOfUrban);
    }

    /**
     * Proxy read of numberOfTransfer.
     */
    public int getNumberOfTransfer() {
        return $proxy.get(NUMBER_OF_TRANSFER);
    }

    /**
     * Tracked write of numberOfTransfer.
     */
    public void setNumberOfTransfer(int numberOfTransfer) {
        $proxy.set(NUMBER_OF_TRANSFER, numberOfTransfer);
    }

    /**
     * Proxy read of numberOfServiceMisc.
     */
    public int getNumberOfServiceMisc() {
        return $proxy.get(NUMBER_OF_SERVICE_MISC);
    }

    /**
     * Tracked write of numberOfServiceMisc.
     */
    public void setNumberOfServiceMisc(int numberOfServiceMisc) {
        $proxy.set(NUMBER_OF_SERVICE_MISC, numberOfServiceMisc);
    }

    /**
     * Proxy read of numberOfTaxi.
     */
    public int getNumberOfTaxi() {
        return $proxy.get(NUMBER_OF_TAXI);
    }

    /**
     * Tracked write of numberOfTaxi.
     */
    public void setNumberOfTaxi(int numberOfTaxi) {
        $proxy.set(NUMBER_OF_TAXI, numberOfTaxi);
    }

    /**
     * Proxy read of numberOfCruise.
     */
    public int getNumberOfCruise() {
        return $proxy.get(NUMBER_OF_CRUISE);
    }

    /**
     * Tracked write of numberOfCruise.
     */
    public void setNumberOfCruise(int numberOfCruise) {
        $proxy.set(NUMBER_OF_CRUISE, numberOfCruise);
    }

    /**
     * Proxy read of numberOfActivity.
     */
    public int getNumberOfActivity() {
        return $proxy.get(NUMBER_OF_ACTIVITY);
    }

    /**
     * Tracked write of numberOfActivity.
     */
    public void setNumberOfActivity(int numberOfActivity) {
        $proxy.set(NUMBER_OF_ACTIVITY, numberOfActivity);
    }

    /**
     * Proxy read of numberOfProductServices.
     */
    public int getNumberOfProductServices() {
        return $proxy.get(NUMBER_OF_PRODUCT_SERVICES);
    }

    /**
     * Tracked write of numberOfProductServices, the last counter setter, using the same proxy path
     * as the rest.
     */
    public void setNumberOfProductServices(int numberOfProductServices) {
        $proxy.set(NUMBER_OF_PRODUCT_SERVICES, numberOfProductServices);
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal when their proxies are equal, so equality follows the proxy's
        // rules rather than object identity. The instanceof test makes null or any other type give
        // false before the cast.
        return obj instanceof ProductStatsEntity && ((ProductStatsEntity) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the same proxy as equals, so entities that compare equal also share a hash
        // code, as HashMap and HashSet require.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy, so it reflects whatever the proxy reports about this
        // entity's attributes.
        return $proxy.toString();
    }
}
