/*
 * Describes one persisted user record to the requery mapping layer and sends every public getter
 * and setter through an entity proxy. The static block builds one attribute per column or
 * relation, then puts them together into the entity type, which supplies a factory and returns
 * each instance's proxy. Equality, hashing and text form also delegate to that proxy. The proxy
 * reads and writes the raw fields inherited from the abstract base class, and keeps a separate
 * load state for each property.
 */
package com.gartevik.data.model;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.SetAttributeBuilder;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.Set;

public class UserInfoWithTriplistEntity extends AbstractUserInfoWithTriplistEntity implements Persistable {

    /**
     * Raw foreign-key column of the profile relation, typed as its stored Integer rather than the
     * linked entity. It shares the name profile with PROFILE and is registered on the type as an
     * expression, not as an attribute.
     */
    public static final QueryExpression<Integer> PROFILE_ID;
    public static final QueryAttribute<UserInfoWithTriplistEntity, ProfileEntity> PROFILE;
    /**
     * OneToMany, mapped by: owner in class: TripOverviewEntity
     */
    public static final Attribute<UserInfoWithTriplistEntity, Set<TripOverviewEntity>> TRIPS;
    /**
     * Key of this record. It is marked as key but left nullable and not generated, so its value
     * comes from setUserId rather than from the store.
     */
    public static final StringAttribute<UserInfoWithTriplistEntity, String> USER_ID;
    /**
     * Metadata used by each instance's proxy. Class initialization runs this static block before
     * the first constructor call, so it is always built before any proxy needs it.
     */
    public static final Type<UserInfoWithTriplistEntity> $TYPE;

    static {
        // Column-level view of the profile key with no property accessors, because it reads the
        // stored integer rather than a field.
        AttributeBuilder attributeBuilder =
            new AttributeBuilder("profile", Integer.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false);
        // Deleting the referenced profile sets this column to null, and a change to that profile's
        // id cascades here. Saving or deleting this record also saves or deletes the linked
        // profile.
        PROFILE_ID = (QueryExpression) attributeBuilder.setForeignKey(true).setReferencedClass(ProfileEntity.class).setReferencedAttribute(new Supplier<Attribute<?, ?>>() {
            @Override // io.requery.util.function.Supplier
            public Attribute<?, ?> get() {
                // The supplier defers this lookup until the builder calls it, instead of reading
                // ProfileEntity.ID while this static block runs.
                return ProfileEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
        AttributeBuilder attributeBuilder2 = new AttributeBuilder("profile", ProfileEntity.class);
        // Binds the attribute to the inherited profile field. The proxy can then read and write
        // the field directly, without the public getter and setter that would call back into the
        // proxy.
        PROFILE = (QueryAttribute) attributeBuilder2.setProperty(new Property<UserInfoWithTriplistEntity, ProfileEntity>() {
            @Override // io.requery.proxy.Property
            public void set(UserInfoWithTriplistEntity userInfoWithTriplistEntity, ProfileEntity profileEntity) {
                userInfoWithTriplistEntity.profile = profileEntity;
            }

            @Override // io.requery.proxy.Property
            public ProfileEntity get(UserInfoWithTriplistEntity userInfoWithTriplistEntity) {
                return userInfoWithTriplistEntity.profile;
            }
        }).setPropertyName("profile").setPropertyState(new Property<UserInfoWithTriplistEntity, PropertyState>() {
            @Override
            // io.requery.proxy.Property
            public void set(UserInfoWithTriplistEntity userInfoWithTriplistEntity, PropertyState propertyState) {
                userInfoWithTriplistEntity.$profile_state = propertyState;
            }

            @Override
            // io.requery.proxy.Property
            public PropertyState get(UserInfoWithTriplistEntity userInfoWithTriplistEntity) {
                return userInfoWithTriplistEntity.$profile_state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(ProfileEntity.class).setReferencedAttribute(new Supplier<Attribute<?, ?>>() {
            @Override
            // io.requery.util.function.Supplier
            public Attribute<?, ?> get() {
                return ProfileEntity.ID;
            }
        }).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
        // A set of TripOverviewEntity, marked read-only here because the link is held by
        // TripOverviewEntity.OWNER on the trip side. Saving or deleting this record cascades to
        // the trips in the set.
        AttributeBuilder attributeBuilder3 = new SetAttributeBuilder("trips", Set.class, TripOverviewEntity.class);
        TRIPS = (Attribute) attributeBuilder3.setProperty(new Property<UserInfoWithTriplistEntity, Set<TripOverviewEntity>>() {
            @Override // io.requery.proxy.Property
            public void set(UserInfoWithTriplistEntity userInfoWithTriplistEntity, Set<TripOverviewEntity> set) {
                userInfoWithTriplistEntity.trips = set;
            }

            @Override // io.requery.proxy.Property
            public Set<TripOverviewEntity> get(UserInfoWithTriplistEntity userInfoWithTriplistEntity) {
                return userInfoWithTriplistEntity.trips;
            }
        }).setPropertyName("trips").setPropertyState(new Property<UserInfoWithTriplistEntity, PropertyState>() {
            @Override
            // io.requery.proxy.Property
            public void set(UserInfoWithTriplistEntity userInfoWithTriplistEntity, PropertyState propertyState) {
                userInfoWithTriplistEntity.$trips_state = propertyState;
            }

            @Override
            // io.requery.proxy.Property
            public PropertyState get(UserInfoWithTriplistEntity userInfoWithTriplistEntity) {
                return userInfoWithTriplistEntity.$trips_state;
            }
        }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute<?, ?>>() {
            @Override
            // io.requery.util.function.Supplier
            public Attribute<?, ?> get() {
                // Names the attribute on the trip side that points back to this record. It is
                // looked up only when the supplier is called.
                return TripOverviewEntity.OWNER;
            }
        }).build();
        // Built with buildString, so queries get string operations on userId.
        AttributeBuilder attributeBuilder4 = new AttributeBuilder("userId", String.class);
        USER_ID = attributeBuilder4.setProperty(
            new Property<UserInfoWithTriplistEntity, String>() {
                @Override // io.requery.proxy.Property
                public void set(UserInfoWithTriplistEntity userInfoWithTriplistEntity, String str) {
                    userInfoWithTriplistEntity.userId = str;
                }

                @Override // io.requery.proxy.Property
                public String get(UserInfoWithTriplistEntity userInfoWithTriplistEntity) {
                    return userInfoWithTriplistEntity.userId;
                }
            }).setPropertyName("userId").setPropertyState(new Property<UserInfoWithTriplistEntity, PropertyState>() {
                @Override // io.requery.proxy.Property
                public void set(UserInfoWithTriplistEntity userInfoWithTriplistEntity, PropertyState propertyState) {
                    userInfoWithTriplistEntity.$userId_state = propertyState;
                }

                @Override // io.requery.proxy.Property
                public PropertyState get(UserInfoWithTriplistEntity userInfoWithTriplistEntity) {
                    return userInfoWithTriplistEntity.$userId_state;
                }
            }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

        // PROFILE, TRIPS, USER_ID and PROFILE_ID are passed in by reference, so they must be built
        // above before this type.
        TypeBuilder typeBuilder = new TypeBuilder(UserInfoWithTriplistEntity.class, "UserInfoWithTriplistEntity");
        // Cacheable and mutable. The factory makes empty instances for the store to fill. The
        // proxy provider returns the proxy each instance already owns instead of creating another
        // one.
        $TYPE = typeBuilder.setBaseType(AbstractUserInfoWithTriplistEntity.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<UserInfoWithTriplistEntity>() {
            @Override // io.requery.util.function.Supplier
            public UserInfoWithTriplistEntity get() {
                return new UserInfoWithTriplistEntity();
            }
        }).setProxyProvider(new Function<UserInfoWithTriplistEntity, EntityProxy<UserInfoWithTriplistEntity>>() {
            @Override // io.requery.util.function.Function
            public EntityProxy<UserInfoWithTriplistEntity> apply(UserInfoWithTriplistEntity userInfoWithTriplistEntity) {
                // Returns the existing proxy, so the store and the accessors always work on the
                // same state.
                return userInfoWithTriplistEntity.$proxy;
            }
        }).addAttribute(PROFILE).addAttribute(TRIPS).addAttribute(USER_ID).addExpression(PROFILE_ID).build();
    }

    /**
     * Created once per instance from the finished type. It is transient, so Java serialization
     * leaves it out.
     */
    private final transient EntityProxy<UserInfoWithTriplistEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Load states for the three properties, read and written only by the PropertyState accessors
     * registered in the static block.
     */
    private PropertyState $profile_state;
    private PropertyState $trips_state;
    private PropertyState $userId_state;

    /**
     * Read through the proxy so the store can supply the linked profile. It can be null because
     * the relation is nullable.
     */
    public ProfileEntity getProfile() {
        return (ProfileEntity) this.$proxy.get(PROFILE);
    }

    /**
     * Passed through the proxy so the change is recorded, and the profile is saved along with this
     * record.
     */
    public void setProfile(ProfileEntity value) {
        this.$proxy.set(PROFILE, value);
    }

    /**
     * Has no setter because the relation is read-only on this side. The set holds the trips whose
     * owner points here.
     */
    public Set<TripOverviewEntity> getTrips() {
        return this.$proxy.get(TRIPS);
    }

    public String getUserId() {
        return (String) this.$proxy.get(USER_ID);
    }

    /**
     * Sets the key through the proxy, so the change is tracked before the next save.
     */
    public void setUserId(String value) {
        this.$proxy.set(USER_ID, value);
    }

    /**
     * Equality and hashing both delegate to the proxy, so they stay consistent with each other. An
     * object of any other class is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof UserInfoWithTriplistEntity) && ((UserInfoWithTriplistEntity) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    /**
     * The text form also comes from the proxy.
     */
    @Override
    public String toString() {
        return this.$proxy.toString();
    }
}
