/*
 * Maps an activity row with a generated integer key and seven text columns for the requery data
 * layer. The static block builds one attribute per column, wires each to a field inherited from
 * AbstractMlaActivityEntity and to its own PropertyState slot, and then gathers them into the
 * entity type $TYPE. Each instance carries an EntityProxy made from $TYPE, and every getter and
 * setter reads and writes through it. Title, url, price and currency code are declared
 * non-nullable, while thumbnail url, image url and short description may be null. Equality,
 * hashing and text form delegate to the proxy.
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

/**
 * Entität für Aktivitäten.
 *
 */
public class MlaActivityEntity extends AbstractMlaActivityEntity implements Persistable {

    /**
     * Built as a numeric attribute, so queries can apply numeric comparisons to the key.
     */
    public static final NumericAttribute<MlaActivityEntity, Integer> ID;
    /**
     * Title, url, price and currency code are built below as non-nullable columns.
     */
    public static final StringAttribute<MlaActivityEntity, String> TITLE;
    public static final StringAttribute<MlaActivityEntity, String> URL;
    /**
     * Price is held as text rather than as a number, so ordering on it is by characters: "10"
     * comes before "9".
     */
    public static final StringAttribute<MlaActivityEntity, String> PRICE;
    public static final StringAttribute<MlaActivityEntity, String> CURRENCY_CODE;
    /**
     * The two image links and the short description are the only nullable columns of this entity.
     */
    public static final StringAttribute<MlaActivityEntity, String> THUMBNAIL_URL;
    public static final StringAttribute<MlaActivityEntity, String> IMAGE_URL;
    public static final StringAttribute<MlaActivityEntity, String> SHORT_DESCRIPTION;
    /**
     * Assembled last in the static block; instances depend on it, because $proxy is constructed
     * from it.
     */
    public static final Type<MlaActivityEntity> $TYPE;
    /**
     * Per-attribute state slots that the proxy reads and writes through the Property accessors
     * registered below, for example to tell whether a value was loaded or changed.
     */
    private PropertyState $currencyCode_state;
    private PropertyState $id_state;
    private PropertyState $imageUrl_state;
    private PropertyState $price_state;
    private PropertyState $shortDescription_state;
    private PropertyState $thumbnailUrl_state;
    private PropertyState $title_state;
    private PropertyState $url_state;
    /**
     * Created per instance from $TYPE and marked transient, so Java serialization skips it; every
     * accessor, equals, hashCode and toString route through it.
     */
    private final transient EntityProxy<MlaActivityEntity> $proxy = new EntityProxy<>(this, $TYPE);

    static {
        // The key is generated on insert and read-only, so the class offers getId but no setter.
        AttributeBuilder idBuilder = new AttributeBuilder<>("id", Integer.class);
        // Accessors let the proxy reach the inherited id field and its state slot; the same pair
        // of accessors is repeated for each attribute below.
        idBuilder.setProperty(new Property<MlaActivityEntity, Integer>() {
            @Override
            public Integer get(MlaActivityEntity instance) {
                return instance.id;
            }

            @Override
            public void set(MlaActivityEntity instance, Integer value) {
                instance.id = value;
            }
        });
        idBuilder.setPropertyName("id");
        idBuilder.setPropertyState(new Property<MlaActivityEntity, PropertyState>() {
            @Override
            public PropertyState get(MlaActivityEntity instance) {
                return instance.$id_state;
            }

            @Override
            public void set(MlaActivityEntity instance, PropertyState value) {
                instance.$id_state = value;
            }
        });
        idBuilder.setKey(true);
        idBuilder.setGenerated(true);
        idBuilder.setReadOnly(true);
        idBuilder.setLazy(false);
        idBuilder.setNullable(false);
        idBuilder.setUnique(false);
        ID = idBuilder.buildNumeric();

        AttributeBuilder titleBuilder = new AttributeBuilder<>("title", String.class);
        titleBuilder.setProperty(new Property<MlaActivityEntity, String>() {
            @Override
            public String get(MlaActivityEntity instance) {
                return instance.title;
            }

            @Override
            public void set(MlaActivityEntity instance, String value) {
                instance.title = value;
            }
        });
        titleBuilder.setPropertyName("title");
        titleBuilder.setPropertyState(new Property<MlaActivityEntity, PropertyState>() {
            @Override
            public PropertyState get(MlaActivityEntity instance) {
                return instance.$title_state;
            }

            @Override
            public void set(MlaActivityEntity instance, PropertyState value) {
                instance.$title_state = value;
            }
        });
        titleBuilder.setGenerated(false);
        titleBuilder.setReadOnly(false);
        titleBuilder.setLazy(false);
        // Marked non-nullable, so a stored activity needs a title.
        titleBuilder.setNullable(false);
        titleBuilder.setUnique(false);
        TITLE = titleBuilder.buildString();

        AttributeBuilder urlBuilder = new AttributeBuilder<>("url", String.class);
        urlBuilder.setProperty(new Property<MlaActivityEntity, String>() {
            @Override
            public String get(MlaActivityEntity instance) {
                return instance.url;
            }

            @Override
            public void set(MlaActivityEntity instance, String value) {
                instance.url = value;
            }
        });
        urlBuilder.setPropertyName("url");
        urlBuilder.setPropertyState(new Property<MlaActivityEntity, PropertyState>() {
            @Override
            public PropertyState get(MlaActivityEntity instance) {
                return instance.$url_state;
            }

            @Override
            public void set(MlaActivityEntity instance, PropertyState value) {
                instance.$url_state = value;
            }
        });
        urlBuilder.setGenerated(false);
        urlBuilder.setReadOnly(false);
        urlBuilder.setLazy(false);
        // Marked non-nullable like the title, so each stored activity carries a url.
        urlBuilder.setNullable(false);
        urlBuilder.setUnique(false);
        URL = urlBuilder.buildString();

        AttributeBuilder priceBuilder = new AttributeBuilder<>("price", String.class);
        priceBuilder.setProperty(new Property<MlaActivityEntity, String>() {
            @Override
            public String get(MlaActivityEntity instance) {
                return instance.price;
            }

            @Override
            public void set(MlaActivityEntity instance, String value) {
                instance.price = value;
            }
        });
        priceBuilder.setPropertyName("price");
        priceBuilder.setPropertyState(new Property<MlaActivityEntity, PropertyState>() {
            @Override
            public PropertyState get(MlaActivityEntity instance) {
                return instance.$price_state;
            }

            @Override
            public void set(MlaActivityEntity instance, PropertyState value) {
                instance.$price_state = value;
            }
        });
        priceBuilder.setGenerated(false);
        priceBuilder.setReadOnly(false);
        priceBuilder.setLazy(false);
        // Non-nullable as well; an empty price still has to be given as a string.
        priceBuilder.setNullable(false);
        priceBuilder.setUnique(false);
        PRICE = priceBuilder.buildString();

        AttributeBuilder currencyCodeBuilder = new AttributeBuilder<>("currencyCode", String.class);
        currencyCodeBuilder.setProperty(new Property<MlaActivityEntity, String>() {
            @Override
            public String get(MlaActivityEntity instance) {
                return instance.currencyCode;
            }

            @Override
            public void set(MlaActivityEntity instance, String value) {
                instance.currencyCode = value;
            }
        });
        currencyCodeBuilder.setPropertyName("currencyCode");
        currencyCodeBuilder.setPropertyState(new Property<MlaActivityEntity, PropertyState>() {
            @Override
            public PropertyState get(MlaActivityEntity instance) {
                return instance.$currencyCode_state;
            }

            @Override
            public void set(MlaActivityEntity instance, PropertyState value) {
                instance.$currencyCode_state = value;
            }
        });
        currencyCodeBuilder.setGenerated(false);
        currencyCodeBuilder.setReadOnly(false);
        currencyCodeBuilder.setLazy(false);
        // Non-nullable, so a price is never stored without its currency code.
        currencyCodeBuilder.setNullable(false);
        currencyCodeBuilder.setUnique(false);
        CURRENCY_CODE = currencyCodeBuilder.buildString();

        AttributeBuilder thumbnailUrlBuilder = new AttributeBuilder<>("thumbnailUrl", String.class);
        thumbnailUrlBuilder.setProperty(new Property<MlaActivityEntity, String>() {
            @Override
            public String get(MlaActivityEntity instance) {
                return instance.thumbnailUrl;
            }

            @Override
            public void set(MlaActivityEntity instance, String value) {
                instance.thumbnailUrl = value;
            }
        });
        thumbnailUrlBuilder.setPropertyName("thumbnailUrl");
        thumbnailUrlBuilder.setPropertyState(new Property<MlaActivityEntity, PropertyState>() {
            @Override
            public PropertyState get(MlaActivityEntity instance) {
                return instance.$thumbnailUrl_state;
            }

            @Override
            public void set(MlaActivityEntity instance, PropertyState value) {
                instance.$thumbnailUrl_state = value;
            }
        });
        thumbnailUrlBuilder.setGenerated(false);
        thumbnailUrlBuilder.setReadOnly(false);
        thumbnailUrlBuilder.setLazy(false);
        // Nullable, unlike the four text columns above, so an activity may be stored without a
        // thumbnail.
        thumbnailUrlBuilder.setNullable(true);
        thumbnailUrlBuilder.setUnique(false);
        THUMBNAIL_URL = thumbnailUrlBuilder.buildString();

        AttributeBuilder imageUrlBuilder = new AttributeBuilder<>("imageUrl", String.class);
        imageUrlBuilder.setProperty(new Property<MlaActivityEntity, String>() {
            @Override
            public String get(MlaActivityEntity instance) {
                return instance.imageUrl;
            }

            @Override
            public void set(MlaActivityEntity instance, String value) {
                instance.imageUrl = value;
            }
        });
        imageUrlBuilder.setPropertyName("imageUrl");
        imageUrlBuilder.setPropertyState(new Property<MlaActivityEntity, PropertyState>() {
            @Override
            public PropertyState get(MlaActivityEntity instance) {
                return instance.$imageUrl_state;
            }

            @Override
            public void set(MlaActivityEntity instance, PropertyState value) {
                instance.$imageUrl_state = value;
            }
        });
        imageUrlBuilder.setGenerated(false);
        imageUrlBuilder.setReadOnly(false);
        imageUrlBuilder.setLazy(false);
        // Nullable, as with the thumbnail url.
        imageUrlBuilder.setNullable(true);
        imageUrlBuilder.setUnique(false);
        IMAGE_URL = imageUrlBuilder.buildString();

        AttributeBuilder shortDescriptionBuilder = new AttributeBuilder<>("shortDescription", String.class);
        shortDescriptionBuilder.setProperty(new Property<MlaActivityEntity, String>() {
            @Override
            public String get(MlaActivityEntity instance) {
                return instance.shortDescription;
            }

            @Override
            public void set(MlaActivityEntity instance, String value) {
                instance.shortDescription = value;
            }
        });
        shortDescriptionBuilder.setPropertyName("shortDescription");
        shortDescriptionBuilder.setPropertyState(new Property<MlaActivityEntity, PropertyState>() {
            @Override
            public PropertyState get(MlaActivityEntity instance) {
                return instance.$shortDescription_state;
            }

            @Override
            public void set(MlaActivityEntity instance, PropertyState value) {
                instance.$shortDescription_state = value;
            }
        });
        shortDescriptionBuilder.setGenerated(false);
        shortDescriptionBuilder.setReadOnly(false);
        shortDescriptionBuilder.setLazy(false);
        // Nullable, the last of the three optional columns.
        shortDescriptionBuilder.setNullable(true);
        shortDescriptionBuilder.setUnique(false);
        SHORT_DESCRIPTION = shortDescriptionBuilder.buildString();

        // The name "MlaActivityEntity" given here is the entity name that requery records for this
        // type.
        TypeBuilder typeBuilder = new TypeBuilder<>(MlaActivityEntity.class, "MlaActivityEntity");
        typeBuilder.setBaseType(AbstractMlaActivityEntity.class);
        // Cacheable lets requery keep loaded instances in its entity cache; the factory below
        // creates blank instances that the store fills when it reads rows.
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        typeBuilder.setFactory(new Supplier<MlaActivityEntity>() {
            @Override
            public MlaActivityEntity get() {
                return new MlaActivityEntity();
            }
        });
        // Hands requery the instance's own proxy, which is how the library reaches the state of an
        // entity it did not create itself.
        typeBuilder.setProxyProvider(new Function<MlaActivityEntity, EntityProxy<MlaActivityEntity>>() {
            @Override
            public EntityProxy<MlaActivityEntity> apply(MlaActivityEntity entity) {
                return entity.$proxy;
            }
        });
        // Registers all eight attributes, each one once; the order here differs from the field
        // order, and no other expressions are added.
        typeBuilder.addAttribute(THUMBNAIL_URL);
        typeBuilder.addAttribute(PRICE);
        typeBuilder.addAttribute(SHORT_DESCRIPTION);
        typeBuilder.addAttribute(TITLE);
        typeBuilder.addAttribute(ID);
        typeBuilder.addAttribute(CURRENCY_CODE);
        typeBuilder.addAttribute(URL);
        typeBuilder.addAttribute(IMAGE_URL);
        // From here on $TYPE is set, so instances created afterwards get a working proxy.
        $TYPE = typeBuilder.build();
    }

    /**
     * Reads through the proxy; no matching setter exists, because the key is generated.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    public String getTitle() {
        return $proxy.get(TITLE);
    }

    /**
     * Setting through the proxy marks the title as changed in its PropertyState; the column is
     * declared non-nullable, so null is not a valid stored value.
     */
    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    public String getUrl() {
        return $proxy.get(URL);
    }

    /**
     * Same tracked write as the title; url is also a non-nullable column.
     */
    public void setUrl(String url) {
        $proxy.set(URL, url);
    }

    public String getPrice() {
        return $proxy.get(PRICE);
    }

    /**
     * Takes the price as text, so any formatting or number parsing is left to the caller.
     */
    public void setPrice(String price) {
        $proxy.set(PRICE, price);
    }

    public String getCurrencyCode() {
        return $proxy.get(CURRENCY_CODE);
    }

    /**
     * Stored next to the price as a separate non-nullable text column.
     */
    public void setCurrencyCode(String currencyCode) {
        $proxy.set(CURRENCY_CODE, currencyCode);
    }

    public String getThumbnailUrl() {
        return $proxy.get(THUMBNAIL_URL);
    }

    /**
     * Null is accepted here, since the thumbnail url column is nullable.
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        $proxy.set(THUMBNAIL_URL, thumbnailUrl);
    }

    public String getImageUrl() {
        return $proxy.get(IMAGE_URL);
    }

    /**
     * Null is accepted here as well, since the image url column is nullable.
     */
    public void setImageUrl(String imageUrl) {
        $proxy.set(IMAGE_URL, imageUrl);
    }

    public String getShortDescription() {
        return $proxy.get(SHORT_DESCRIPTION);
    }

    /**
     * The short description is nullable, so passing null clears it.
     */
    public void setShortDescription(String shortDescription) {
        $proxy.set(SHORT_DESCRIPTION, shortDescription);
    }

    /**
     * Two activities are equal when their proxies compare equal; hashCode delegates to the same
     * proxy, so equal activities also hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MlaActivityEntity && ((MlaActivityEntity) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text form comes from the proxy.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
