/*
 * Converts booked services in both directions between the network Service subclasses and one flat
 * ServiceEntity, whose type field tells which subclass a row belongs to. toEntity and toModel each
 * dispatch on that type to one private builder per kind. Each builder first runs the shared copy
 * helper for the common fields and references, then copies that kind's own fields, handing dates,
 * companies and locations to mappers looked up in the MapContainer. Visa and Insurance carry
 * dates, a confirmation number and a provider, and ServiceMisc adds a location to these.
 * ProductService instead carries a code and referenceIds with no nested mapping, and any other
 * type maps to null in both directions.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.CompanyEntity
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.data.model.ServiceEntity
import com.gartevik.data.model.SystemReferenceEntity
import com.gartevik.network.model.common.Company
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.InsuranceService
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.MiscService
import com.gartevik.network.model.common.ProductService
import com.gartevik.network.model.common.ProductType
import com.gartevik.network.model.common.Service
import com.gartevik.network.model.common.SystemReference
import com.gartevik.network.model.common.VisaService

class ServiceMapper(mapContainer: MapContainer) : BaseMapper<Service, ServiceEntity>(mapContainer) {
    override fun toEntity(model: Service?, parameters: Bundle?): ServiceEntity? {
        if (model == null) return null
        // The cast follows type, not the runtime class, so a model whose type is Visa but which is
        // not a VisaService fails with ClassCastException. Types outside the four listed return
        // null, so callers must handle a missing entity.
        return when (model.type) {
            ProductType.Visa -> createVisaServiceEntity(model as VisaService, parameters)
            ProductType.Insurance -> createInsuranceServiceEntity(
                model as InsuranceService,
                parameters
            )
            ProductType.ServiceMisc -> createServiceMiscEntity(model as MiscService, parameters)
            // ProductService has no nested objects to map, so the parameters bundle is not
            // forwarded.
            ProductType.ProductService -> createProductServiceEntity(model as ProductService)
            else -> null
        }
    }

    /**
     * Beyond the common fields, only code and referenceIds are set; the date, provider and
     * location columns stay at their defaults.
     */
    private fun createProductServiceEntity(service: ProductService): ServiceEntity {
        val entity = ServiceEntity()
        copyBaseFieldsFromModelToEntity(entity, service)
        entity.code = service.code
        entity.referenceIds = service.referenceIds
        return entity
    }

    /**
     * The parameters bundle is passed to every nested mapper call. This is the only toEntity
     * builder that also stores a location.
     */
    private fun createServiceMiscEntity(service: MiscService, parameters: Bundle?): ServiceEntity {
        val entity = ServiceEntity()
        copyBaseFieldsFromModelToEntity(entity, service)
        val mapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        entity.startDate = mapper.toEntity(service.startDate, parameters)
        entity.endDate = mapper.toEntity(service.endDate, parameters)
        entity.confirmationNumber = service.confirmationNumber
        val companyMapper = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java)
        entity.provider = companyMapper.toEntity(service.provider, parameters)
        val locationMapper = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
        entity.location = locationMapper.toEntity(service.location, parameters)
        return entity
    }

    /**
     * Fills exactly the same columns as the Visa builder; the two results differ only in the type
     * value copied by the base helper.
     */
    private fun createInsuranceServiceEntity(
        service: InsuranceService,
        parameters: Bundle?
    ): ServiceEntity {
        val entity = ServiceEntity()
        copyBaseFieldsFromModelToEntity(entity, service)
        val mapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        entity.startDate = mapper.toEntity(service.startDate, parameters)
        entity.endDate = mapper.toEntity(service.endDate, parameters)
        entity.confirmationNumber = service.confirmationNumber
        val companyMapper = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java)
        entity.provider = companyMapper.toEntity(service.provider, parameters)
        return entity
    }

    private fun createVisaServiceEntity(service: VisaService, parameters: Bundle?): ServiceEntity {
        val entity = ServiceEntity()
        copyBaseFieldsFromModelToEntity(entity, service)
        val mapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        entity.startDate = mapper.toEntity(service.startDate, parameters)
        entity.endDate = mapper.toEntity(service.endDate, parameters)
        entity.confirmationNumber = service.confirmationNumber
        val companyMapper = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java)
        entity.provider = companyMapper.toEntity(service.provider, parameters)
        return entity
    }

    /**
     * Shared by all four toEntity builders; each one calls it on a freshly created entity.
     */
    private fun copyBaseFieldsFromModelToEntity(entity: ServiceEntity, service: Service) {
        entity.index = service.index
        entity.refId = service.refId
        entity.type = service.type
        entity.status = service.status
        entity.title = service.title
        entity.description = service.description
        // Each system reference becomes a new SystemReferenceEntity holding only its number,
        // appended to the entity's list. A model with two refs gives the fresh entity two items,
        // but running this twice on one entity would leave four. A null list adds nothing.
        if (service.systemRefIds != null) {
            for (systemRef in (service.systemRefIds)!!) {
                val systemRefEntity = SystemReferenceEntity()
                systemRefEntity.number = systemRef.number
                entity.systemRefIds.add(systemRefEntity)
            }
        }
        // segmentRefIds is assigned directly rather than rebuilt item by item like the system
        // references.
        entity.segmentRefIds = service.segmentRefIds
    }

    /**
     * Reverses copyBaseFieldsFromModelToEntity and is called by every toModel builder.
     */
    private fun copyBaseFieldsFromEntityToModel(service: Service, entity: ServiceEntity) {
        service.index = entity.index
        service.refId = entity.refId
        service.type = entity.type
        service.status = entity.status
        service.title = entity.title
        service.description = entity.description
        // A new list is built and assigned only when the entity has one; otherwise the model's
        // systemRefIds keeps its constructor default. Only number survives the round trip, because
        // the model-to-entity step stores nothing else.
        if (entity.systemRefIds != null) {
            val systemRefs: MutableList<SystemReference> =
                java.util.ArrayList()
            for (systemRefEntity in (entity.systemRefIds)!!) {
                val systemRef = SystemReference()
                systemRef.number = systemRefEntity.number
                systemRefs.add(systemRef)
            }
            service.systemRefIds = systemRefs
        }
        service.segmentRefIds = entity.segmentRefIds
    }

    override fun toModel(entity: ServiceEntity?, parameters: Bundle?): Service? {
        if (entity == null) return null
        // Uses the same dispatch as toEntity, keyed on the stored type. An unlisted or null type
        // returns null instead of throwing.
        return when (entity.type) {
            ProductType.Visa -> createVisaServiceFromEntity(entity, parameters)
            ProductType.Insurance -> createInsuranceServiceFromEntity(entity, parameters)
            ProductType.ServiceMisc -> createServiceMiscFromEntity(entity, parameters)
            ProductType.ProductService -> createProductServiceFromEntity(entity)
            else -> null
        }
    }

    private fun createProductServiceFromEntity(productServiceEntity: ServiceEntity): Service {
        val productService = ProductService()
        copyBaseFieldsFromEntityToModel(productService, productServiceEntity)
        productService.code = productServiceEntity.code
        productService.referenceIds = productServiceEntity.referenceIds
        return productService
    }

    /**
     * Restores the ServiceMisc columns, including location, which no other builder reads back.
     */
    private fun createServiceMiscFromEntity(
        miscServiceEntity: ServiceEntity,
        parameters: Bundle?
    ): Service {
        val miscService = MiscService()
        copyBaseFieldsFromEntityToModel(miscService, miscServiceEntity)
        val mapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        miscService.startDate = mapper.toModel(miscServiceEntity.startDate, parameters)
        miscService.endDate = mapper.toModel(miscServiceEntity.endDate, parameters)
        miscService.confirmationNumber = miscServiceEntity.confirmationNumber
        val companyMapper = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java)
        miscService.provider = companyMapper.toModel(miscServiceEntity.provider, parameters)
        val locationMapper = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
        miscService.location = locationMapper.toModel(miscServiceEntity.location, parameters)
        return miscService
    }

    /**
     * Reads the same columns as the Visa builder; only the subclass created differs.
     */
    private fun createInsuranceServiceFromEntity(
        insuranceServiceEntity: ServiceEntity,
        parameters: Bundle?
    ): Service {
        val insuranceService = InsuranceService()
        copyBaseFieldsFromEntityToModel(insuranceService, insuranceServiceEntity)
        val mapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        insuranceService.startDate =
            mapper.toModel(insuranceServiceEntity.startDate, parameters)
        insuranceService.endDate =
            mapper.toModel(insuranceServiceEntity.endDate, parameters)
        insuranceService.confirmationNumber = insuranceServiceEntity.confirmationNumber
        val companyMapper = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java)
        insuranceService.provider =
            companyMapper.toModel(insuranceServiceEntity.provider, parameters)
        return insuranceService
    }

    /**
     * Creates a VisaService and restores its dates, confirmation number and provider through the
     * same nested mappers used when writing.
     */
    private fun createVisaServiceFromEntity(
        visaServiceEntity: ServiceEntity,
        parameters: Bundle?
    ): Service {
        val visaService = VisaService()
        copyBaseFieldsFromEntityToModel(visaService, visaServiceEntity)
        val mapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        visaService.startDate = mapper.toModel(visaServiceEntity.startDate, parameters)
        visaService.endDate = mapper.toModel(visaServiceEntity.endDate, parameters)
        visaService.confirmationNumber = visaServiceEntity.confirmationNumber
        val companyMapper = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java)
        visaService.provider = companyMapper.toModel(visaServiceEntity.provider, parameters)
        return visaService
    }
}
