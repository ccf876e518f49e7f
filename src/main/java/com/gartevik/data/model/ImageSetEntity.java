/*
 * Maps an image set row for the requery ORM: its owner location, generated integer key, default
 * flag, size and urls. The static block builds one attribute descriptor per column, each with
 * Property accessors that read and write the inherited fields and their PropertyState slots, then
 * assembles them into $TYPE with a factory and a proxy provider. Every getter and setter routes
 * through the per-instance EntityProxy, which works from those descriptors. The constructor reads
 * $TYPE, so the static block must have finished before any instance exists.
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
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class ImageSetEntity extends AbstractImageSetEntity implements Persistable {
    /**
     * Raw foreign-key column of the owner, typed as Integer; it is registered on $TYPE as an
     * expression rather than an attribute, so it can be used in queries but has no property
     * accessors.
     */
    public static final QueryExpression<Integer> OWNER_ID;
    /**
     * Many-to-one link to the owning location, backed by the same owner column as OWNER_ID.
     */
    public static final QueryAttribute<ImageSetEntity, LocationEntity> OWNER;
    public static final NumericAttribute<ImageSetEntity, Integer> ID;
    public static final QueryAttribute<ImageSetEntity, Boolean> IS_DEFAULT;
    public static final StringAttribute<ImageSetEntity, String> SIZE;
    public static final StringAttribute<ImageSetEntity, String> URLS;
    public static final Type<ImageSetEntity> $TYPE;
    /**
     * Per-attribute state slots that requery reads and writes through the setPropertyState
     * accessors below; each slot pairs with the inherited field of the same name.
     */
    private PropertyState $id_state;
    private PropertyState $isDefault_state;
    private PropertyState $owner_state;
    private PropertyState $size_state;
    private PropertyState $urls_state;
    /**
     * Transient, so Java serialization skips it; each new instance builds its own proxy from
     * $TYPE.
     */
    private final transient EntityProxy<ImageSetEntity> $proxy;

    public ImageSetEntity() {
        this.$proxy = new EntityProxy(this, $TYPE);
    }

    public LocationEntity getOwner() {
        return (LocationEntity)this.$proxy.get(OWNER);
    }

    public void setOwner(LocationEntity owner) {
        this.$proxy.set(OWNER, owner);
    }

    public int getId() {
        // The IntProperty reads a primitive int field and boxes it, so this unboxing never sees
        // null.
        return ((Integer)this.$proxy.get(ID)).intValue();
    }

    /**
     * May return null, since the attribute is declared nullable and the backing value is a
     * Boolean.
     */
    public Boolean isIsDefault() {
        return (Boolean)this.$proxy.get(IS_DEFAULT);
    }

    public void setIsDefault(Boolean isDefault) {
        this.$proxy.set(IS_DEFAULT, isDefault);
    }

    public String getSize() {
        return (String)this.$proxy.get(SIZE);
    }

    public void setSize(String size) {
        this.$proxy.set(SIZE, size);
    }

    public String getUrls() {
        return (String)this.$proxy.get(URLS);
    }

    public void setUrls(String urls) {
        this.$proxy.set(URLS, urls);
    }

    /**
     * Equality and hashing both delegate to the proxy, so they stay consistent with each other;
     * two entities compare equal exactly when their proxies do.
     */
    public boolean equals(Object obj) {
        return obj instanceof ImageSetEntity && ((ImageSetEntity)obj).$proxy.equals(this.$proxy);
    }

    public int hashCode() {
        return this.$proxy.hashCode();
    }

    public String toString() {
        return this.$proxy.toString();
    }

    static {
        // Builds the raw foreign-key expression first; it carries the same referential rules as
        // OWNER below but no Property or PropertyState accessors.
        AttributeBuilder builder = new AttributeBuilder("owner", Integer.class);
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        builder.setForeignKey(true);
        builder.setReferencedClass(LocationEntity.class);
        // Resolved lazily through a Supplier, so LocationEntity's static attributes need not be
        // initialized while this block runs.
        builder.setReferencedAttribute((Supplier)new Supplier(){

            public Attribute get() {
                return LocationEntity.ID;
            }
        });
        // Deleting the referenced location sets this column to null, and a change to the
        // location's key is cascaded into it.
        builder.setDeleteAction(ReferentialAction.SET_NULL);
        builder.setUpdateAction(ReferentialAction.CASCADE);
        // Saving an image set also saves its owner.
        builder.setCascadeAction(new CascadeAction[]{CascadeAction.SAVE});
        // Names LocationEntity.IMAGE_SET as the other side of this relationship.
        builder.setMappedAttribute((Supplier)new Supplier(){

            public Attribute get() {
                return LocationEntity.IMAGE_SET;
            }
        });
        OWNER_ID = builder.build();
        builder = new AttributeBuilder("owner", LocationEntity.class);
        // Accessor the proxy uses to reach the owner field inherited from AbstractImageSetEntity.
        builder.setProperty((Property)new Property<ImageSetEntity, LocationEntity>(){

            public LocationEntity get(ImageSetEntity entity) {
                return entity.owner;
            }

            public void set(ImageSetEntity entity, LocationEntity owner) {
                entity.owner = owner;
            }
        });
        builder.setPropertyName("owner");
        builder.setPropertyState((Property)new Property<ImageSetEntity, PropertyState>(){

            public PropertyState get(ImageSetEntity entity) {
                return entity.$owner_state;
            }

            public void set(ImageSetEntity entity, PropertyState owner) {
                entity.$owner_state = owner;
            }
        });
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        builder.setForeignKey(true);
        builder.setReferencedClass(LocationEntity.class);
        builder.setReferencedAttribute((Supplier)new Supplier(){

            public Attribute get() {
                return LocationEntity.ID;
            }
        });
        builder.setDeleteAction(ReferentialAction.SET_NULL);
        builder.setUpdateAction(ReferentialAction.CASCADE);
        builder.setCascadeAction(CascadeAction.SAVE);
        // Many image sets may point at one location, with the foreign key held on this side.
        builder.setCardinality(Cardinality.MANY_TO_ONE);
        builder.setMappedAttribute((Supplier)new Supplier(){

            public Attribute get() {
                return LocationEntity.IMAGE_SET;
            }
        });
        OWNER = builder.build();
        builder = new AttributeBuilder("id", Integer.TYPE);
        // IntProperty adds getInt and setInt so the primitive id can be read and written without
        // boxing; the boxed set unboxes its argument, so it needs a non-null Integer, matching the
        // non-nullable declaration below.
        builder.setProperty((Property)new IntProperty<ImageSetEntity>(){

            public Integer get(ImageSetEntity entity) {
                return Integer.valueOf(entity.id);
            }

            public void set(ImageSetEntity entity, Integer id) {
                entity.id = id.intValue();
            }

            public int getInt(ImageSetEntity entity) {
                return entity.id;
            }

            public void setInt(ImageSetEntity entity, int id) {
                entity.id = id;
            }
        });
        builder.setPropertyName("id");
        builder.setPropertyState((Property)new Property<ImageSetEntity, PropertyState>(){

            public PropertyState get(ImageSetEntity entity) {
                return entity.$id_state;
            }

            public void set(ImageSetEntity entity, PropertyState id) {
                entity.$id_state = id;
            }
        });
        // Primary key, generated on insert and read-only, which is why the class offers a getter
        // but no setter for it.
        builder.setKey(true);
        builder.setGenerated(true);
        builder.setReadOnly(true);
        builder.setLazy(false);
        builder.setNullable(false);
        builder.setUnique(false);
        ID = builder.buildNumeric();
        builder = new AttributeBuilder("isDefault", Boolean.class);
        builder.setProperty((Property)new Property<ImageSetEntity, Boolean>(){

            public Boolean get(ImageSetEntity entity) {
                return entity.isDefault;
            }

            public void set(ImageSetEntity entity, Boolean isDefault) {
                entity.isDefault = isDefault;
            }
        });
        builder.setPropertyName("isDefault");
        builder.setPropertyState((Property)new Property<ImageSetEntity, PropertyState>(){

            public PropertyState get(ImageSetEntity entity) {
                return entity.$isDefault_state;
            }

            public void set(ImageSetEntity entity, PropertyState isDefault) {
                entity.$isDefault_state = isDefault;
            }
        });
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        IS_DEFAULT = builder.build();
        // size and urls are plain nullable string columns; buildString gives them string-typed
        // query attributes.
        builder = new AttributeBuilder("size", String.class);
        builder.setProperty((Property)new Property<ImageSetEntity, String>(){

            public String get(ImageSetEntity entity) {
                return entity.size;
            }

            public void set(ImageSetEntity entity, String size) {
                entity.size = size;
            }
        });
        builder.setPropertyName("size");
        builder.setPropertyState((Property)new Property<ImageSetEntity, PropertyState>(){

            public PropertyState get(ImageSetEntity entity) {
                return entity.$size_state;
            }

            public void set(ImageSetEntity entity, PropertyState size) {
                entity.$size_state = size;
            }
        });
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        SIZE = builder.buildString();
        builder = new AttributeBuilder("urls", String.class);
        builder.setProperty((Property)new Property<ImageSetEntity, String>(){

            public String get(ImageSetEntity entity) {
                return entity.urls;
            }

            public void set(ImageSetEntity entity, String urls) {
                entity.urls = urls;
            }
        });
        builder.setPropertyName("urls");
        builder.setPropertyState((Property)new Property<ImageSetEntity, PropertyState>(){

            public PropertyState get(ImageSetEntity entity) {
                return entity.$urls_state;
            }

            public void set(ImageSetEntity entity, PropertyState urls) {
                entity.$urls_state = urls;
            }
        });
        builder.setGenerated(false);
        builder.setReadOnly(false);
        builder.setLazy(false);
        builder.setNullable(true);
        builder.setUnique(false);
        URLS = builder.buildString();
        // Assembles the entity type; cacheable, mutable and stateful, so instances track
        // per-attribute state and may be kept in requery's entity cache.
        TypeBuilder builder2 = new TypeBuilder(ImageSetEntity.class, "ImageSetEntity");
        builder2.setBaseType(AbstractImageSetEntity.class);
        builder2.setCacheable(true);
        builder2.setImmutable(false);
        builder2.setReadOnly(false);
        builder2.setStateless(false);
        builder2.setView(false);
        // Factory requery calls to create fresh instances, for example when materializing query
        // results.
        builder2.setFactory((Supplier)new Supplier<ImageSetEntity>(){

            public ImageSetEntity get() {
                return new ImageSetEntity();
            }
        });
        // Gives requery access to each instance's private proxy.
        builder2.setProxyProvider((Function)new Function<ImageSetEntity, EntityProxy<ImageSetEntity>>(){

            public EntityProxy<ImageSetEntity> apply(ImageSetEntity entity) {
                return entity.$proxy;
            }
        });
        // Attributes are added only after each is fully built; OWNER_ID goes in as an expression,
        // not an attribute.
        builder2.addAttribute(OWNER);
        builder2.addAttribute(URLS);
        builder2.addAttribute(SIZE);
        builder2.addAttribute(ID);
        builder2.addAttribute(IS_DEFAULT);
        builder2.addExpression(OWNER_ID);
        $TYPE = builder2.build();
    }
}
