/*
 * Delegates ruleset matching to RulesetEvaluator for one item or several pairs.
 */
package rules

import evaluation.RulesetEvaluator
import rulesets.RuleSet

/**
 * Checks items against rulesets.
 */
fun Any?.matchesRuleset(ruleset: RuleSet): Boolean =
    RulesetEvaluator.matches(this, ruleset)

/**
 * True for no pairs; stops at the first pair that fails.
 */
fun matchesAllRulesets(vararg itemAndRulesetPairs: Pair<Any?, RuleSet>): Boolean =
    itemAndRulesetPairs.all { (item, ruleSet) ->
        RulesetEvaluator.matches(item, ruleSet)
    }
