/*
 * Gathers a dependency-injection module's contents: keyed factories in a map, single-instance
 * factories in a set, scope qualifiers and included modules. Equality and hashing look only at the
 * key created when the module is constructed, never at what is registered.
 */
package app.di.modules

import java.util.HashMap

import org.koin.core.instance.SingleInstanceFactory

import app.di.definition.indexKey
import app.di.instance.InstanceFactory
import app.di.qualifier.Qualifier
import app.di.dsl.ScopeDSL
import app.di.registry.ScopeRegistry

class Module(val createdAtStart: Boolean) {

    private val moduleKey: String = ScopeRegistry.createKey()

    val singleFactories = hashSetOf<SingleInstanceFactory<*>>()
    val scopes = HashMap<String, InstanceFactory<*>>()
    val scopesSet = hashSetOf<Qualifier>()
    val includedModules = mutableListOf<Module>()

    fun addFactory(instanceFactory: InstanceFactory<*>) {
        val definition = instanceFactory.beanDefinition
        // The map key comes from indexKey over three definition values, and putFactory overwrites
        // any factory already stored under that key without checking.
        val mapping = indexKey(definition.c(), definition.d(), definition.e())
        putFactory(mapping, instanceFactory)
    }

    fun addSingleFactory(instanceFactory: SingleInstanceFactory<*>){
        singleFactories.add(instanceFactory)
    }

    fun putFactory(mapping: String, factory: InstanceFactory<*>) {
        scopes[mapping] = factory
    }

    /**
     * The DSL block runs against this module, so the factories it adds land here. The qualifier is
     * recorded only after the block returns, so it is not recorded if the block throws.
     */
    fun scope(qualifier: Qualifier, scopeSet: ScopeDSL.() -> Unit) {
        ScopeDSL(qualifier, this).scopeSet()
        scopesSet += qualifier
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || Module::class.java != other::class.java) return false
        val koinModule = other as Module
        return moduleKey == koinModule.moduleKey
    }

    override fun hashCode(): Int {
        return moduleKey.hashCode()
    }

}
