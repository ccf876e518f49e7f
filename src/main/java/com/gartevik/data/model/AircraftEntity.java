/*
 * Describes an aircraft record with an id, a code and a name to the requery library, and routes
 * every accessor through an entity proxy. The static block builds one attribute per field. Each
 * attribute pairs a Property that reads or writes the inherited field with a second Property over
 * that field's PropertyState slot here, and the attributes are then assembled into the $TYPE
 * descriptor. Each instance's $proxy is created from $TYPE, so the public getters and setters go
 * through the proxy rather than the fields, and equals, hashCode and toString defer to it as well.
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

public class AircraftEntity extends AbstractAircraftEntity implements Persistable {
    /**
     * Key attribute whose value is assigned by the store, so this class offers a getter for it but
     * no setter.
     */
    public static final NumericAttribute<AircraftEntity, Integer> ID;

    public static final StringAttribute<AircraftEntity, String> CODE;

    public static final StringAttribute<AircraftEntity, String> NAME;

    public static final Type<AircraftEntity> $TYPE;

    /**
     * Per-field state slots, reached only through the property-state accessors registered in the
     * static block; the proxy uses them to track whether each field has been loaded or changed.
     */
    private PropertyState $code_state;
    private PropertyState $id_state;
    private PropertyState $name_state;

    /**
     * Built when an instance is constructed, by which point class initialization has already
     * assigned $TYPE; transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<AircraftEntity> $proxy = new EntityProxy<>(this, $TYPE);

    static {
        AttributeBuilder<AircraftEntity, Integer> idBuilder =
                new AttributeBuilder<>("id", Integer.class);
        // Reads and writes the inherited id field directly, bypassing the proxy; this raw access
        // is what the library uses when it fills or reads the value.
        idBuilder.setProperty(new Property<AircraftEntity, Integer>() {
            @Override
            public Integer get(AircraftEntity entity) {
                return entity.id;
            }

            @Override
            public void set(AircraftEntity entity, Integer value) {
                entity.id = value;
            }
        });
        idBuilder.setPropertyName("id");
        idBuilder.setPropertyState(new Property<AircraftEntity, PropertyState>() {
            @Override
            public PropertyState get(AircraftEntity entity) {
                return entity.$id_state;
            }

            @Override
            public void set(AircraftEntity entity, PropertyState value) {
                entity.$id_state = value;
            }
        });
        // Key, store-produced, read-only and non-nullable: the id comes from the database on
        // insert, and this class has no setter for it.
        idBuilder.setKey(true);
        idBuilder.setGenerated(true);
        idBuilder.setReadOnly(true);
        idBuilder.setLazy(false);
        idBuilder.setNullable(false);
        idBuilder.setUnique(false);
        ID = idBuilder.buildNumeric();

        AttributeBuilder<AircraftEntity, String> $code =
                new AttributeBuilder<>("code", String.class);
        $code.setProperty(new Property<AircraftEntity, String>() {
            @Override
            public String get(AircraftEntity entity) {
                return entity.code;
            }

            @Override
            public void set(AircraftEntity entity, String value) {
                entity.code = value;
            }
        });
        $code.setPropertyName("code");
        $code.setPropertyState(new Property<AircraftEntity, PropertyState>() {
            @Override
            public PropertyState get(AircraftEntity entity) {
                return entity.$code_state;
            }

            @Override
            public void set(AircraftEntity entity, PropertyState value) {
                entity.$code_state = value;
            }
        });
        // Code is an ordinary optional column: it is writable, loaded eagerly, may be null and has
        // no uniqueness constraint.
        $code.setGenerated(false);
        $code.setReadOnly(false);
        $code.setLazy(false);
        $code.setNullable(true);
        $code.setUnique(false);
        CODE = $code.buildString();

        AttributeBuilder<AircraftEntity, String> $name =
                new AttributeBuilder<>("name", String.class);
        $name.setProperty(new Property<AircraftEntity, String>() {
            @Override
            public String get(AircraftEntity entity) {
                return entity.name;
            }

            @Override
            public void set(AircraftEntity entity, String value) {
                entity.name = value;
            }
        });
        $name.setPropertyName("name");
        $name.setPropertyState(new Property<AircraftEntity, PropertyState>() {
            @Override
            public PropertyState get(AircraftEntity entity) {
                return entity.$name_state;
            }

            @Override
            public void set(AircraftEntity entity, PropertyState value) {
                entity.$name_state = value;
            }
        });
        // Name is configured exactly like code: writable, eager, nullable and not unique.
        $name.setGenerated(false);
        $name.setReadOnly(false);
        $name.setLazy(false);
        $name.setNullable(true);
        $name.setUnique(false);
        NAME = $name.buildString();

        // Assembles the type descriptor with caching on and mutable instances. The factory lets
        // the library create empty instances, and the proxy provider hands back each instance's
        // own proxy.
        TypeBuilder<AircraftEntity> typeBuilder =
                new TypeBuilder<>(AircraftEntity.class, "AircraftEntity");
        typeBuilder.setBaseType(AbstractAircraftEntity.class);
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        typeBuilder.setFactory(new Supplier<AircraftEntity>() {
            @Override
            public AircraftEntity get() {
                return new AircraftEntity();
            }
        });
        typeBuilder.setProxyProvider(new Function<AircraftEntity, EntityProxy<AircraftEntity>>() {
            @Override
            public EntityProxy<AircraftEntity> apply(AircraftEntity entity) {
                return entity.$proxy;
            }
        });
        typeBuilder.addAttribute(CODE);
        typeBuilder.addAttribute(ID);
        typeBuilder.addAttribute(NAME);
        $TYPE = typeBuilder.build();
    }

    public AircraftEntity() {
        super();
    }

    public Integer getId(){
        // Reads through the proxy; because there is no setter, the value stays null until the
        // store assigns an id.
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
        // Writing through the proxy rather than the field lets the proxy mark code as modified for
        // the next update.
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
        // Equality and hashing both come from the proxy, so the two stay consistent; an object of
        // any other class is never equal.
        return obj instanceof AircraftEntity && ((AircraftEntity) obj).$proxy.equals($proxy);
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
