/*
 * Maps image-reference rows for the requery persistence library. Each static attribute describes
 * one column: its type, its key and foreign-key rules, and a Property pair that reads and writes
 * the matching field inherited from AbstractImageRefEntity. A second Property pair reads and
 * writes that attribute's PropertyState field. $TYPE gathers every attribute and Integer key
 * expression with a factory and a proxy provider. Each instance builds an EntityProxy over $TYPE,
 * and all public getters, setters, equals, hashCode and toString go through it. Changes therefore
 * pass through requery's state tracking rather than touching fields directly.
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
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class ImageRefEntity extends AbstractImageRefEntity implements Persistable {
    /**
     * Nullable many-to-one foreign key to AccommodationSegmentEntity.ID. SET_NULL on delete means
     * removing the referenced segment clears this column instead of deleting the image row.
     * CASCADE on update carries a changed segment key into this column. CascadeAction.SAVE makes
     * saving this image also save the segment assigned here. Unlike AIRLINE and COMPANY, no mapped
     * attribute is set, so this builder names no inverse collection on the segment side.
     */
    public static final QueryAttribute<ImageRefEntity, AccommodationSegmentEntity> ACCOMMODATION_SEGMENT_HOTEL_LOGOS = new AttributeBuilder<ImageRefEntity, AccommodationSegmentEntity>("accommodationSegmentHotelLogos", AccommodationSegmentEntity.class)
            .setProperty(new Property<ImageRefEntity, AccommodationSegmentEntity>() {
                @Override
                public AccommodationSegmentEntity get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.accommodationSegmentHotelLogos;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, AccommodationSegmentEntity accommodationSegmentEntity) {
                    imageRefEntity.accommodationSegmentHotelLogos = accommodationSegmentEntity;
                }
            })
            .setPropertyName("accommodationSegmentHotelLogos")
            .setPropertyState(new Property<ImageRefEntity, PropertyState>() {
                @Override
                public PropertyState get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.$accommodationSegmentHotelLogos_state;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, PropertyState propertyState) {
                    imageRefEntity.$accommodationSegmentHotelLogos_state = propertyState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(AccommodationSegmentEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return AccommodationSegmentEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * A second, independent foreign key into the same segment table under its own column name. One
     * image row can be linked as a segment's logo, as one of its hotel images, both, or neither.
     * It has the same SET_NULL, CASCADE and SAVE rules as the logos link.
     */
    public static final QueryAttribute<ImageRefEntity, AccommodationSegmentEntity> ACCOMMODATION_SEGMENT_HOTEL_IMAGES = new AttributeBuilder<ImageRefEntity, AccommodationSegmentEntity>("accommodationSegmentHotelImages", AccommodationSegmentEntity.class)
            .setProperty(new Property<ImageRefEntity, AccommodationSegmentEntity>() {
                @Override
                public AccommodationSegmentEntity get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.accommodationSegmentHotelImages;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, AccommodationSegmentEntity accommodationSegmentEntity) {
                    imageRefEntity.accommodationSegmentHotelImages = accommodationSegmentEntity;
                }
            })
            .setPropertyName("accommodationSegmentHotelImages")
            .setPropertyState(new Property<ImageRefEntity, PropertyState>() {
                @Override
                public PropertyState get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.$accommodationSegmentHotelImages_state;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, PropertyState propertyState) {
                    imageRefEntity.$accommodationSegmentHotelImages_state = propertyState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(AccommodationSegmentEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return AccommodationSegmentEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * Nullable many-to-one link to AirlineEntity.ID, with the same delete, update and save rules
     * as the segment links. This side holds the foreign-key column.
     */
    public static final QueryAttribute<ImageRefEntity, AirlineEntity> AIRLINE = new AttributeBuilder<ImageRefEntity, AirlineEntity>("airline", AirlineEntity.class)
            .setProperty(new Property<ImageRefEntity, AirlineEntity>() {
                @Override
                public AirlineEntity get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.airline;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, AirlineEntity airlineEntity) {
                    imageRefEntity.airline = airlineEntity;
                }
            })
            .setPropertyName("airline")
            .setPropertyState(new Property<ImageRefEntity, PropertyState>() {
                @Override
                public PropertyState get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.$airline_state;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, PropertyState propertyState) {
                    imageRefEntity.$airline_state = propertyState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(AirlineEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return AirlineEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return AirlineEntity.LOGOS;
                }
            })
            .build();

    /**
     * Nullable many-to-one link to CompanyEntity.ID. It is built like AIRLINE, including the
     * mapped attribute that pairs it with CompanyEntity.LOGOS.
     */
    public static final QueryAttribute<ImageRefEntity, CompanyEntity> COMPANY = new AttributeBuilder<ImageRefEntity, CompanyEntity>("company", CompanyEntity.class)
            .setProperty(new Property<ImageRefEntity, CompanyEntity>() {
                @Override
                public CompanyEntity get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.company;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, CompanyEntity companyEntity) {
                    imageRefEntity.company = companyEntity;
                }
            })
            .setPropertyName("company")
            .setPropertyState(new Property<ImageRefEntity, PropertyState>() {
                @Override
                public PropertyState get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.$company_state;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, PropertyState propertyState) {
                    imageRefEntity.$company_state = propertyState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(CompanyEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return CompanyEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return CompanyEntity.LOGOS;
                }
            })
            .build();

    /**
     * Primary key, marked generated and read-only, so the value comes from the store when the row
     * is inserted. The class exposes getId but no setter. buildNumeric yields a NumericAttribute,
     * which offers numeric comparisons in queries.
     */
    public static final NumericAttribute<ImageRefEntity, Integer> ID = new AttributeBuilder<ImageRefEntity, Integer>("id", Integer.class)
            .setProperty(new Property<ImageRefEntity, Integer>() {
                @Override
                public Integer get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.id;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, Integer integer) {
                    imageRefEntity.id = integer;
                }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<ImageRefEntity, PropertyState>() {
                @Override
                public PropertyState get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.$id_state;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, PropertyState propertyState) {
                    imageRefEntity.$id_state = propertyState;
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
     * Plain nullable text column with no foreign key. buildString yields a StringAttribute, which
     * offers string operators in queries.
     */
    public static final StringAttribute<ImageRefEntity, String> URLS = new AttributeBuilder<ImageRefEntity, String>("urls", String.class)
            .setProperty(new Property<ImageRefEntity, String>() {
                @Override
                public String get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.urls;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, String string) {
                    imageRefEntity.urls = string;
                }
            })
            .setPropertyName("urls")
            .setPropertyState(new Property<ImageRefEntity, PropertyState>() {
                @Override
                public PropertyState get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.$urls_state;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, PropertyState propertyState) {
                    imageRefEntity.$urls_state = propertyState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    /**
     * Nullable text column built the same way as URLS. The value is stored as a String, so any
     * numeric meaning is left to callers.
     */
    public static final StringAttribute<ImageRefEntity, String> SIZE = new AttributeBuilder<ImageRefEntity, String>("size", String.class)
            .setProperty(new Property<ImageRefEntity, String>() {
                @Override
                public String get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.size;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, String string) {
                    imageRefEntity.size = string;
                }
            })
            .setPropertyName("size")
            .setPropertyState(new Property<ImageRefEntity, PropertyState>() {
                @Override
                public PropertyState get(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.$size_state;
                }

                @Override
                public void set(ImageRefEntity imageRefEntity, PropertyState propertyState) {
                    imageRefEntity.$size_state = propertyState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    /**
     * Uses the same column name as the logos relation but typed as Integer and with no Property.
     * Queries can therefore filter on the raw foreign-key value, for example rows whose
     * accommodationSegmentHotelLogos column holds 5, without loading or joining the segment
     * entity.
     */
    public static final QueryExpression<Integer> ACCOMMODATION_SEGMENT_HOTEL_LOGOS_ID = new AttributeBuilder<>("accommodationSegmentHotelLogos", Integer.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(AccommodationSegmentEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return AccommodationSegmentEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();

    /**
     * Integer view of the hotel-images foreign-key column, with the same rules as
     * ACCOMMODATION_SEGMENT_HOTEL_IMAGES but no Property.
     */
    public static final QueryExpression<Integer> ACCOMMODATION_SEGMENT_HOTEL_IMAGES_ID = new AttributeBuilder<>("accommodationSegmentHotelImages", Integer.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(AccommodationSegmentEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return AccommodationSegmentEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();

    /**
     * Integer view of the airline column. It repeats the mapped attribute so the expression still
     * pairs with AirlineEntity.LOGOS.
     */
    public static final QueryExpression<Integer> AIRLINE_ID = new AttributeBuilder<>("airline", Integer.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(AirlineEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return AirlineEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return AirlineEntity.LOGOS;
                }
            })
            .build();

    /**
     * Integer view of the company column, paired with CompanyEntity.LOGOS like COMPANY.
     */
    public static final QueryExpression<Integer> COMPANY_ID = new AttributeBuilder<>("company", Integer.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(CompanyEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return CompanyEntity.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return CompanyEntity.LOGOS;
                }
            })
            .build();

    /**
     * Declared after every attribute and expression it registers, because Java initializes static
     * fields in source order. Moving it above them would hand null to addAttribute. Cacheable
     * allows requery to keep loaded instances in its entity cache. An attribute left out of the
     * addAttribute calls would not be part of the mapped type.
     */
    public static final Type<ImageRefEntity> $TYPE = new TypeBuilder<>(ImageRefEntity.class, "ImageRefEntity")
            .setBaseType(AbstractImageRefEntity.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<ImageRefEntity>() {
                @Override
                public ImageRefEntity get() {
                    return new ImageRefEntity();
                }
            })
            .setProxyProvider(new Function<ImageRefEntity, EntityProxy<ImageRefEntity>>() {
                @Override
                public EntityProxy<ImageRefEntity> apply(ImageRefEntity imageRefEntity) {
                    return imageRefEntity.$proxy;
                }
            })
            .addAttribute(ACCOMMODATION_SEGMENT_HOTEL_LOGOS)
            .addAttribute(AIRLINE)
            .addAttribute(URLS)
            .addAttribute(SIZE)
            .addAttribute(ACCOMMODATION_SEGMENT_HOTEL_IMAGES)
            .addAttribute(ID)
            .addAttribute(COMPANY)
            .addExpression(ACCOMMODATION_SEGMENT_HOTEL_LOGOS_ID)
            .addExpression(ACCOMMODATION_SEGMENT_HOTEL_IMAGES_ID)
            .addExpression(AIRLINE_ID)
            .addExpression(COMPANY_ID)
            .build();

    /**
     * One proxy per instance, created during field initialization after $TYPE already exists.
     * Every public accessor below reads or writes only through this object. It is marked
     * transient, so Java serialization does not write it.
     */
    private final transient EntityProxy<ImageRefEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * One PropertyState per attribute, null until the proxy sets it. These fields are only reached
     * through the state Property of the attribute with the same name.
     */
    private PropertyState $accommodationSegmentHotelLogos_state;
    private PropertyState $accommodationSegmentHotelImages_state;
    private PropertyState $airline_state;
    private PropertyState $urls_state;
    private PropertyState $size_state;
    private PropertyState $id_state;
    private PropertyState $company_state;

    /**
     * Reads through the proxy, which uses the state field and the Property defined above rather
     * than returning the inherited field directly.
     */
    public AccommodationSegmentEntity getAccommodationSegmentHotelLogos() {
        return $proxy.get(ACCOMMODATION_SEGMENT_HOTEL_LOGOS);
    }

    /**
     * Writing through the proxy records the change in the state field so a later save includes it.
     * Because of CascadeAction.SAVE, the assigned segment is saved along with this image. Passing
     * null clears the link, which is allowed since the column is nullable.
     */
    public void setAccommodationSegmentHotelLogos(AccommodationSegmentEntity value) {
        $proxy.set(ACCOMMODATION_SEGMENT_HOTEL_LOGOS, value);
    }

    /**
     * Reads the hotel-images link through the proxy. This link is independent of the logos link,
     * so the two getters can return different segments.
     */
    public AccommodationSegmentEntity getAccommodationSegmentHotelImages() {
        return $proxy.get(ACCOMMODATION_SEGMENT_HOTEL_IMAGES);
    }

    /**
     * Tracked write to the hotel-images column. It never changes the logos column.
     */
    public void setAccommodationSegmentHotelImages(AccommodationSegmentEntity value) {
        $proxy.set(ACCOMMODATION_SEGMENT_HOTEL_IMAGES, value);
    }

    /**
     * Reads through the proxy. The result is the owning end of the relation that
     * AirlineEntity.LOGOS names.
     */
    public AirlineEntity getAirline() {
        return $proxy.get(AIRLINE);
    }

    /**
     * Tracked write. Setting an airline here changes only this row's foreign key, and the SAVE
     * cascade also saves the assigned airline.
     */
    public void setAirline(AirlineEntity value) {
        $proxy.set(AIRLINE, value);
    }

    /**
     * Reads the company link through the proxy. It mirrors getAirline for the CompanyEntity.LOGOS
     * relation.
     */
    public CompanyEntity getCompany() {
        return $proxy.get(COMPANY);
    }

    /**
     * Tracked write to the company column, with the same SAVE cascade as the other links.
     */
    public void setCompany(CompanyEntity value) {
        $proxy.set(COMPANY, value);
    }

    /**
     * The only accessor for the generated key. The ID attribute is read-only, and no setter
     * exists.
     */
    public Integer getId() {
        return $proxy.get(ID);
    }

    /**
     * Reads the text column through the proxy. It may be null, since URLS is nullable.
     */
    public String getUrls() {
        return $proxy.get(URLS);
    }

    /**
     * Tracked write of the text column. It involves no cascade, because URLS is not a foreign key.
     */
    public void setUrls(String value) {
        $proxy.set(URLS, value);
    }

    /**
     * Reads the size text through the proxy. It may be null.
     */
    public String getSize() {
        return $proxy.get(SIZE);
    }

    /**
     * Tracked write of the size text, handled the same way as setUrls.
     */
    public void setSize(String value) {
        $proxy.set(SIZE, value);
    }

    /**
     * Equality is delegated to the two instances' proxies, so it follows EntityProxy's definition
     * rather than object identity. Anything that is not an ImageRefEntity, including null, is
     * never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImageRefEntity && ((ImageRefEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy so that hashCode stays consistent with equals above.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text comes from the proxy, so its format follows EntityProxy rather than anything
     * defined in this class.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
