/*
 * Flattens module trees into one ordered set and raises the override exception for a definition
 * that already exists at a given mapping.
 */
package app.di.modules

import org.koin.core.error.DefinitionOverrideException

import app.di.instance.InstanceFactory

object ModuleUtils {

    /**
     * Traverses depth-first in pre-order, so each module comes before its includes. The
     * LinkedHashSet keeps that order and drops repeats by module key; for example, [A (includes
     * B), B] yields [A, B].
     */
    fun flatten(modules: List<Module>): Set<Module> = LinkedHashSet<Module>().also { hashSet ->
        collectModules(modules, hashSet)
    }

    private fun collectModules(modules: List<Module>, allModules: MutableSet<Module>) {
        modules.forEach { module ->
            allModules += module
            collectModules(module.includedModules, allModules)
        }
    }

    fun throwDefinitionOverride(factory: InstanceFactory<*>, mapping: String) {
        throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
    }
}
