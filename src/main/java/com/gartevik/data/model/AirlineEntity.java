/*
 * Maps an airline record with an id, a code, a name and a set of logo images for the requery
 * library. The static block builds each attribute from a value Property over the inherited field
 * and a PropertyState Property over the matching slot here, then gathers them all into $TYPE. The
 * logos attribute is a one-to-many set linked from the image side through ImageRefEntity.AIRLINE,
 * and saves and deletes carry over from the airline to its images. Instances route accessors,
 * equality, hashing and toString through their $proxy.
 */
package com.gartevik.data.model;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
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

public class AirlineEntity extends AbstractAirlineEntity implements Persistable{

    /**
     * Collection attribute holding the airline's logo images; it is exposed through getLogos and
     * has no setter.
     */
    public static final Attribute<AirlineEntity, Set<ImageRefEntity>> LOGOS;

    public static final NumericAttribute<AirlineEntity, Integer> ID;

    public static final StringAttribute<AirlineEntity, String> CODE;

    public static final StringAttribute<AirlineEntity, String> NAME;

    public static final Type<AirlineEntity> $TYPE;

    /**
     * State slots, one per attribute, reached only through the property-state accessors in the
     * static block so the proxy can track loading and changes.
     */
    private PropertyState $code_state;
    private PropertyState $id_state;
    private PropertyState $logos_state;
    private PropertyState $name_state;

    /**
     * Created per instance after $TYPE has been assigned during class initialization; transient
     * excludes it from Java serialization.
     */
    private final transient EntityProxy<AirlineEntity> $proxy = new EntityProxy<>(this, $TYPE);

    static {
        // SetAttributeBuilder takes the collection class Set and the element class ImageRefEntity
        // separately; the raw variable type makes the calls below unchecked.
        AttributeBuilder $logos =
                new SetAttributeBuilder<>("logos", Set.class, ImageRefEntity.class);
        $logos.setProperty(new Property<AirlineEntity, Set<ImageRefEntity>>() {
            @Override
            public Set<ImageRefEntity> get(AirlineEntity entity) {
                return entity.logos;
            }

            @Override
            public void set(AirlineEntity entity, Set<ImageRefEntity> value) {
                entity.logos = value;
            }
        });
        $logos.setPropertyName("logos");
        $logos.setPropertyState(new Property<AirlineEntity, PropertyState>() {
            @Override
            public PropertyState get(AirlineEntity entity) {
                return entity.$logos_state;
            }

            @Override
            public void set(AirlineEntity entity, PropertyState value) {
                entity.$logos_state = value;
            }
        });
        $logos.setGenerated(false);
        // Read-only, so there is no setter: callers work with the set returned by getLogos.
        $logos.setReadOnly(true);
        $logos.setLazy(false);
        $logos.setNullable(true);
        $logos.setUnique(false);
        // Saving an airline also saves its logos, and deleting an airline deletes them; without
        // DELETE the image rows would stay in place when their airline is removed.
        $logos.setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE);
        // One airline to many images: the link column lives on the image side and is named by the
        // mapped attribute below.
        $logos.setCardinality(Cardinality.ONE_TO_MANY);
        // The supplier defers reading ImageRefEntity.AIRLINE until the library asks for it, so
        // ImageRefEntity does not have to be initialized while this block runs.
        $logos.setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return ImageRefEntity.AIRLINE;
            }
        });
        LOGOS = $logos.build();

        AttributeBuilder<AirlineEntity, Integer> idBuilder =
                new AttributeBuilder<>("id", Integer.class);
        // Direct access to the inherited id field, bypassing the proxy, for the library's own
        // reads and writes.
        idBuilder.setProperty(new Property<AirlineEntity, Integer>() {
            @Override
            public Integer get(AirlineEntity entity) {
                return entity.id;
            }

            @Override
            public void set(AirlineEntity entity, Integer value) {
                entity.id = value;
            }
        });
        idBuilder.setPropertyName("id");
        idBuilder.setPropertyState(new Property<AirlineEntity, PropertyState>() {
            @Override
            public PropertyState get(AirlineEntity entity) {
                return entity.$id_state;
            }

            @Override
            public void set(AirlineEntity entity, PropertyState value) {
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

        AttributeBuilder<AirlineEntity, String> $code =
                new AttributeBuilder<>("code", String.class);
        $code.setProperty(new Property<AirlineEntity, String>() {
            @Override
            public String get(AirlineEntity entity) {
                return entity.code;
            }

            @Override
            public void set(AirlineEntity entity, String value) {
                entity.code = value;
            }
        });
        $code.setPropertyName("code");
        $code.setPropertyState(new Property<AirlineEntity, PropertyState>() {
            @Override
            public PropertyState get(AirlineEntity entity) {
                return entity.$code_state;
            }

            @Override
            public void set(AirlineEntity entity, PropertyState value) {
                entity.$code_state = value;
            }
        });
        // Code is an ordinary optional column: writable, loaded eagerly, nullable and not unique.
        $code.setGenerated(false);
        $code.setReadOnly(false);
        $code.setLazy(false);
        $code.setNullable(true);
        $code.setUnique(false);
        CODE = $code.buildString();

        AttributeBuilder<AirlineEntity, String> $name =
                new AttributeBuilder<>("name", String.class);
        $name.setProperty(new Property<AirlineEntity, String>() {
            @Override
            public String get(AirlineEntity entity) {
                return entity.name;
            }

            @Override
            public void set(AirlineEntity entity, String value) {
                entity.name = value;
            }
        });
        $name.setPropertyName("name");
        $name.setPropertyState(new Property<AirlineEntity, PropertyState>() {
            @Override
            public PropertyState get(AirlineEntity entity) {
                return entity.$name_state;
            }

            @Override
            public void set(AirlineEntity entity, PropertyState value) {
                entity.$name_state = value;
            }
        });
        // Name uses the same settings as code.
        $name.setGenerated(false);
        $name.setReadOnly(false);
        $name.setLazy(false);
        $name.setNullable(true);
        $name.setUnique(false);
        NAME = $name.buildString();

        // Builds the descriptor with caching on and mutable instances, a factory for empty
        // instances, and a provider that returns each instance's proxy.
        TypeBuilder<AirlineEntity> typeBuilder =
                new TypeBuilder<>(AirlineEntity.class, "AirlineEntity");
        typeBuilder.setBaseType(AbstractAirlineEntity.class);
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        typeBuilder.setFactory(new Supplier<AirlineEntity>() {
            @Override
            public AirlineEntity get() {
                return new AirlineEntity();
            }
        });
        typeBuilder.setProxyProvider(new Function<AirlineEntity, EntityProxy<AirlineEntity>>() {
            @Override
            public EntityProxy<AirlineEntity> apply(AirlineEntity entity) {
                return entity.$proxy;
            }
        });
        // Registers all four attributes, including LOGOS, with the type before it is built.
        typeBuilder.addAttribute(CODE);
        typeBuilder.addAttribute(LOGOS);
        typeBuilder.addAttribute(ID);
        typeBuilder.addAttribute(NAME);
        $TYPE = typeBuilder.build();
    }

    public AirlineEntity() {
        super();
    }

    /**
     * Return the value of field 'logos'
     *
     * @return value
     */
    public Set<ImageRefEntity> getLogos() {
        // Returns the set held by the proxy; the cast is unchecked because LOGOS was built from a
        // raw builder.
        return (Set<ImageRefEntity>) $proxy.get(LOGOS);
    }

    /**
     * Return the value of field 'id'
     *
     * @return value
     */
    public Integer getId() {
        // Stays null until the store assigns an id, since nothing in this class sets it.
        return (Integer) $proxy.get(ID);
    }

    /**
     * Return the value of field 'code'
     *
     * @return value
     */
    public String getCode() {
        return (String) $proxy.get(CODE);
    }

    /**
     * Set the value of field 'code'
     *
     * @param code value to set
     */
    public void setCode(String code) {
        // Goes through the proxy so that code is marked as modified for the next update.
        $proxy.set(CODE, code);
    }

    /**
     * Return the value of field 'name'
     *
     * @return value
     */
    public String getName() {
        return (String) $proxy.get(NAME);
    }

    /**
     * Set the value of field 'name'
     *
     * @param name value to set
     */
    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing both defer to the proxy and so stay consistent; an object of
        // another class is never equal.
        return obj instanceof AirlineEntity && ((AirlineEntity) obj).$proxy.equals($proxy);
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
