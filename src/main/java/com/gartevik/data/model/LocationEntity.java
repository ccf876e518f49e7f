/*
 * Maps a location record onto the requery persistence library: address lines, zip, city, state and
 * country codes and names, a code and a name, currency, coordinates, and a set of image sets that
 * belong to it. Each static attribute pairs a raw accessor for one inherited field with an
 * accessor for that field's PropertyState slot, plus column flags. $TYPE gathers all sixteen
 * attributes into the entity type the library uses to build, load and persist instances. Each
 * instance owns an EntityProxy bound to $TYPE, and the public getters and setters call that proxy
 * with the matching attribute. The proxy then uses the attribute's raw accessors to reach the
 * field.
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

/**
 * Requery entity for AbstractLocationEntity; every read and write goes through the proxy so the
 * library can track loaded and modified state.
 */
public class LocationEntity extends AbstractLocationEntity implements Persistable {
    /**
     * Primary key: setKey marks it as the identity column, and setGenerated means the store
     * produces the value rather than the caller. setReadOnly means the class exposes getId but no
     * setId. buildNumeric returns a NumericAttribute, so queries can compare it with numeric
     * operators.
     */
    public static final NumericAttribute<LocationEntity, Integer> ID =
    new AttributeBuilder<LocationEntity, Integer>("id", Integer.class)
    .setProperty(new Property<LocationEntity, Integer>() {
        // Raw getter, called by the proxy itself when getId asks for the value; it must not call
        // getId, or the two would recurse.
        @Override
        public Integer get(LocationEntity entity) {
            return entity.id;
        }

        // Raw setter that only assigns the inherited field; $id_state is not touched here and is
        // tracked through the separate accessor below.
        @Override
        public void set(LocationEntity entity, Integer value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        // State accessor: the library records here, for this one entity, whether the id has been
        // loaded or modified, using the private $id_state slot.
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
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
     * One-to-many link to ImageSetEntity, whose OWNER attribute points back at this location, so
     * the key is held on the image-set side. The attribute is read-only, which is why there is
     * getImageSet and no setter. The SAVE and DELETE cascades make saving or deleting a location
     * also save or delete the image sets held in this Set. Set semantics mean an image set equal
     * to one already present is not added twice.
     */
    public static final Attribute<LocationEntity, Set<ImageSetEntity>> IMAGE_SET =
    new SetAttributeBuilder<LocationEntity, Set<ImageSetEntity>, ImageSetEntity>("imageSet", Set.class, ImageSetEntity.class)
    .setProperty(new Property<LocationEntity, Set<ImageSetEntity>>() {
        // Returns the stored Set reference as it is; the proxy decides when this raw value is
        // handed to callers.
        @Override
        public Set<ImageSetEntity> get(LocationEntity entity) {
            return entity.imageSet;
        }

        @Override
        public void set(LocationEntity entity, Set<ImageSetEntity> value) {
            entity.imageSet = value;
        }
    })
    .setPropertyName("imageSet")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$imageSet_state;
        }

        // The collection has its own state slot, separate from the field that holds the Set, so
        // the library can track the collection without comparing its contents.
        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$imageSet_state = value;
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
        // The Supplier defers reading ImageSetEntity.OWNER until the library asks for it, so this
        // field does not depend on which entity class finishes static initialization first.
        @Override
        public Attribute get() {
            return ImageSetEntity.OWNER;
        }
    })
    .build();

    /**
     * Plain string column: writable, nullable and not unique. The string attributes below use the
     * same flags. buildString returns a StringAttribute, so queries can apply string operations
     * such as like to it.
     */
    public static final StringAttribute<LocationEntity, String> STATE_CODE =
    new AttributeBuilder<LocationEntity, String>("stateCode", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        // Like every raw getter in this class, it reads the inherited field directly and bypasses
        // the proxy.
        @Override
        public String get(LocationEntity entity) {
            return entity.stateCode;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.stateCode = value;
        }
    })
    .setPropertyName("stateCode")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$stateCode_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$stateCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * The coordinate is kept as text, so any string, including null, is accepted, and nothing in
     * this class parses it or checks its range. Ordering in queries is textual as well: "10.5"
     * sorts before "9.2" because the character 1 comes before 9.
     */
    public static final StringAttribute<LocationEntity, String> LATITUDE =
    new AttributeBuilder<LocationEntity, String>("latitude", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.latitude;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.latitude = value;
        }
    })
    .setPropertyName("latitude")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$latitude_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$latitude_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Because the column is not unique, two locations may share the same name.
     */
    public static final StringAttribute<LocationEntity, String> NAME =
    new AttributeBuilder<LocationEntity, String>("name", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.name;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.name = value;
        }
    })
    .setPropertyName("name")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$name_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$name_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Second address line, declared separately from ADDRESS_LINE1 further down; the order of
     * declarations here has no effect on the order in which $TYPE registers them.
     */
    public static final StringAttribute<LocationEntity, String> ADDRESS_LINE2 =
    new AttributeBuilder<LocationEntity, String>("addressLine2", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.addressLine2;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.addressLine2 = value;
        }
    })
    .setPropertyName("addressLine2")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$addressLine2_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$addressLine2_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Currency name, kept beside CURRENCY_CODE as two independent nullable strings; setting one
     * does not fill in the other.
     */
    public static final StringAttribute<LocationEntity, String> CURRENCY_NAME =
    new AttributeBuilder<LocationEntity, String>("currencyName", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.currencyName;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.currencyName = value;
        }
    })
    .setPropertyName("currencyName")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$currencyName_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$currencyName_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * First address line, with the same flags as ADDRESS_LINE2; both are optional.
     */
    public static final StringAttribute<LocationEntity, String> ADDRESS_LINE1 =
    new AttributeBuilder<LocationEntity, String>("addressLine1", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.addressLine1;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.addressLine1 = value;
        }
    })
    .setPropertyName("addressLine1")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$addressLine1_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$addressLine1_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Currency code; nothing here ties it to CURRENCY_NAME or checks that the two match.
     */
    public static final StringAttribute<LocationEntity, String> CURRENCY_CODE =
    new AttributeBuilder<LocationEntity, String>("currencyCode", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.currencyCode;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.currencyCode = value;
        }
    })
    .setPropertyName("currencyCode")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$currencyCode_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$currencyCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Text coordinate like LATITUDE, stored and compared as a string.
     */
    public static final StringAttribute<LocationEntity, String> LONGITUDE =
    new AttributeBuilder<LocationEntity, String>("longitude", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.longitude;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.longitude = value;
        }
    })
    .setPropertyName("longitude")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$longitude_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$longitude_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Country code, held apart from COUNTRY_NAME so either one can be stored without the other.
     */
    public static final StringAttribute<LocationEntity, String> COUNTRY_CODE =
    new AttributeBuilder<LocationEntity, String>("countryCode", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.countryCode;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.countryCode = value;
        }
    })
    .setPropertyName("countryCode")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$countryCode_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$countryCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Country name, a free nullable string with no link to COUNTRY_CODE.
     */
    public static final StringAttribute<LocationEntity, String> COUNTRY_NAME =
    new AttributeBuilder<LocationEntity, String>("countryName", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.countryName;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.countryName = value;
        }
    })
    .setPropertyName("countryName")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$countryName_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$countryName_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * City code; like the other code columns it is a nullable string with no format check.
     */
    public static final StringAttribute<LocationEntity, String> CITY_CODE =
    new AttributeBuilder<LocationEntity, String>("cityCode", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.cityCode;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.cityCode = value;
        }
    })
    .setPropertyName("cityCode")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$cityCode_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$cityCode_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Generic code column named "code", not unique, so several locations may carry the same value.
     */
    public static final StringAttribute<LocationEntity, String> CODE =
    new AttributeBuilder<LocationEntity, String>("code", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.code;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.code = value;
        }
    })
    .setPropertyName("code")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$code_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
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
     * The postal code is stored as a string, so leading zeros survive: "01234" stays as it is,
     * where an integer column would give 1234.
     */
    public static final StringAttribute<LocationEntity, String> ZIP =
    new AttributeBuilder<LocationEntity, String>("zip", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.zip;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.zip = value;
        }
    })
    .setPropertyName("zip")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$zip_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$zip_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * City name, independent of CITY_CODE.
     */
    public static final StringAttribute<LocationEntity, String> CITY_NAME =
    new AttributeBuilder<LocationEntity, String>("cityName", String.class)
    .setProperty(new Property<LocationEntity, String>() {
        @Override
        public String get(LocationEntity entity) {
            return entity.cityName;
        }

        @Override
        public void set(LocationEntity entity, String value) {
            entity.cityName = value;
        }
    })
    .setPropertyName("cityName")
    .setPropertyState(new Property<LocationEntity, PropertyState>() {
        @Override
        public PropertyState get(LocationEntity entity) {
            return entity.$cityName_state;
        }

        @Override
        public void set(LocationEntity entity, PropertyState value) {
            entity.$cityName_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString();

    /**
     * Entity type descriptor. setBaseType links it to AbstractLocationEntity, and setCacheable
     * lets the library keep loaded instances in its cache. The factory gives the library a way to
     * create empty instances, and the proxy provider gives it each instance's proxy. It must stay
     * below every attribute field, because static fields initialize in textual order, so a forward
     * reference would be rejected by the compiler or, if qualified, would read null.
     */
    public static final Type<LocationEntity> $TYPE = new TypeBuilder<LocationEntity>(LocationEntity.class, "LocationEntity")
    .setBaseType(AbstractLocationEntity.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<LocationEntity>() {
        @Override
        public LocationEntity get() {
            // Depends on the public no-argument constructor; the new instance starts with every
            // state slot null and a fresh proxy.
            return new LocationEntity();
        }
    })
    .setProxyProvider(new Function<LocationEntity, EntityProxy<LocationEntity>>() {
        @Override
        public EntityProxy<LocationEntity> apply(LocationEntity entity) {
            // Gives the library the instance's own proxy, so state the library changes is the same
            // state the getters and setters see.
            return entity.$proxy;
        }
    })
    .addAttribute(ZIP)
    .addAttribute(CURRENCY_NAME)
    .addAttribute(CITY_CODE)
    .addAttribute(LONGITUDE)
    .addAttribute(IMAGE_SET)
    .addAttribute(CURRENCY_CODE)
    .addAttribute(STATE_CODE)
    .addAttribute(NAME)
    .addAttribute(ADDRESS_LINE1)
    .addAttribute(CODE)
    .addAttribute(ADDRESS_LINE2)
    .addAttribute(CITY_NAME)
    .addAttribute(COUNTRY_NAME)
    .addAttribute(ID)
    .addAttribute(LATITUDE)
    .addAttribute(COUNTRY_CODE)
    .build();

    /**
     * Per-attribute state slots, one per attribute, private and reached only through the
     * PropertyState accessors above; each starts as null.
     */
    private PropertyState $id_state;

    /**
     * State for the image-set collection, kept apart from the Set itself.
     */
    private PropertyState $imageSet_state;

    private PropertyState $stateCode_state;

    private PropertyState $latitude_state;

    private PropertyState $name_state;

    private PropertyState $addressLine2_state;

    private PropertyState $currencyName_state;

    private PropertyState $addressLine1_state;

    private PropertyState $currencyCode_state;

    private PropertyState $longitude_state;

    private PropertyState $countryCode_state;

    private PropertyState $countryName_state;

    private PropertyState $cityCode_state;

    private PropertyState $code_state;

    private PropertyState $zip_state;

    private PropertyState $cityName_state;

    /**
     * Created for each instance with the static $TYPE, which is already built, because the class's
     * static initialization runs before its first instance is constructed. transient keeps the
     * proxy out of Java serialization.
     */
    private final transient EntityProxy<LocationEntity> $proxy = new EntityProxy<LocationEntity>(this, $TYPE);

    /**
     * Left empty; all setup happens in the $proxy field initializer, and the factory in $TYPE
     * calls this form.
     */
    public LocationEntity() {
    }

    public Integer getId() {
        // Returns the value the library stored for the generated key; there is no setter because
        // ID is read-only.
        return $proxy.get(ID);
    }

    public Set<ImageSetEntity> getImageSet() {
        // Objects in the returned Set are saved along with the location through the SAVE cascade
        // on IMAGE_SET.
        return $proxy.get(IMAGE_SET);
    }

    public String getStateCode() {
        return $proxy.get(STATE_CODE);
    }

    public void setStateCode(String stateCode) {
        // Writing through the proxy, rather than the inherited field, lets the library mark
        // STATE_CODE as modified so that a later update includes it; a direct field assignment
        // would skip that tracking.
        $proxy.set(STATE_CODE, stateCode);
    }

    public String getLatitude() {
        return $proxy.get(LATITUDE);
    }

    public void setLatitude(String latitude) {
        // Any string, including null, is accepted, because LATITUDE is nullable and nothing here
        // validates it.
        $proxy.set(LATITUDE, latitude);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        // The same proxy path as every setter below: the value is written and the attribute's
        // state is updated together.
        $proxy.set(NAME, name);
    }

    public String getAddressLine2() {
        return $proxy.get(ADDRESS_LINE2);
    }

    public void setAddressLine2(String addressLine2) {
        $proxy.set(ADDRESS_LINE2, addressLine2);
    }

    public String getCurrencyName() {
        return $proxy.get(CURRENCY_NAME);
    }

    public void setCurrencyName(String currencyName) {
        $proxy.set(CURRENCY_NAME, currencyName);
    }

    public String getAddressLine1() {
        return $proxy.get(ADDRESS_LINE1);
    }

    public void setAddressLine1(String addressLine1) {
        $proxy.set(ADDRESS_LINE1, addressLine1);
    }

    public String getCurrencyCode() {
        return $proxy.get(CURRENCY_CODE);
    }

    public void setCurrencyCode(String currencyCode) {
        $proxy.set(CURRENCY_CODE, currencyCode);
    }

    public String getLongitude() {
        return $proxy.get(LONGITUDE);
    }

    public void setLongitude(String longitude) {
        $proxy.set(LONGITUDE, longitude);
    }

    public String getCountryCode() {
        return $proxy.get(COUNTRY_CODE);
    }

    public void setCountryCode(String countryCode) {
        $proxy.set(COUNTRY_CODE, countryCode);
    }

    public String getCountryName() {
        return $proxy.get(COUNTRY_NAME);
    }

    public void setCountryName(String countryName) {
        $proxy.set(COUNTRY_NAME, countryName);
    }

    public String getCityCode() {
        return $proxy.get(CITY_CODE);
    }

    public void setCityCode(String cityCode) {
        $proxy.set(CITY_CODE, cityCode);
    }

    public String getCode() {
        return $proxy.get(CODE);
    }

    public void setCode(String code) {
        $proxy.set(CODE, code);
    }

    public String getZip() {
        return $proxy.get(ZIP);
    }

    public void setZip(String zip) {
        // Stores the postal code exactly as given, with no trimming or formatting.
        $proxy.set(ZIP, zip);
    }

    public String getCityName() {
        return $proxy.get(CITY_NAME);
    }

    public void setCityName(String cityName) {
        $proxy.set(CITY_NAME, cityName);
    }

    @Override
    public boolean equals(Object obj) {
        // Two objects are equal only when both are LocationEntity and their proxies are equal, so
        // the identity rule lives in EntityProxy. instanceof also makes a null argument return
        // false.
        return obj instanceof LocationEntity && ((LocationEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy so that it matches equals, which also compares proxies; equal
        // objects must give equal hash codes for hash-based collections to work.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy, not from the fields, so its format is whatever
        // EntityProxy produces.
        return $proxy.toString();
    }
}
