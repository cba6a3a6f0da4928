/*
 * Decides when to show a survey. It builds the survey's conditions with itself as their listener.
 * A check runs once at construction and again on every reported change, testing the conditions,
 * the frequency cap and the percentage roll before it passes the survey to client.g.
 */
package survey.condition;

import com.talsano.surveys.b_2;
import com.talsano.surveys.entities.survey.Survey;
import utils.SurveyUtils;
import core.Logger;
import cache.AnswerCache;

import java.util.List;
import java.util.Random;

public class SurveyEligibility implements Condition.Listener {

  private final Random random = new Random();

  private final b_2 client;
  private final Survey survey;
  private final List<Condition> conditions;
  private Logger logger;
  private final AnswerCache answerCache;

  public SurveyEligibility(b_2 client,
                           Survey survey,
                           SurveyConditionFactory conditionFactory,
                           Logger logger,
                           AnswerCache answerCache) {
    this.client = client;
    this.survey = survey;
    this.conditions = conditionFactory.createConditions(client, survey, this);
    this.logger = logger;
    this.answerCache = answerCache;
    tryShow();
  }

  /**
   * answerCache holds the negated outcome, and null means no roll yet. For example, percentage 30
   * with r = 42.7 fails, logs and caches true, and later calls return false without rolling again.
   */
  private boolean isPercentageAllowed() {
    Boolean result = answerCache.get();
    if (result == null) {
      double r = Math.random() * 100;
      if (survey.getSettings() != null && survey.getSettings().getPercentage() != null) {
        result = r <= survey.getSettings().getPercentage();
      } else {
        // A missing percentage fails without caching anything, so this message is logged on every
        // check.
        logger.log("Survey " + survey.getId() + " had 0% chance to be shown (no corresponding setting) and it failed.");
        return false;
      }
      if (!result) {
        logger.log(
            "Survey " + survey.getId() + " had " + survey.getSettings().getPercentage()
                + "% chance to be shown and it failed.");
      }

      answerCache.set(!result);
      return result;
    } else {
      return !answerCache.get();
    }
  }

  private Boolean conditionsMet() {
    if (conditions == null) {
      return false;
    }

    // Every condition must match, so an empty list passes. Each EventCondition is reset during the
    // scan, so an event counts for one check only.
    boolean matched = true;
    for (Condition condition : conditions) {
      matched &= condition.matched;
      if (condition instanceof  EventCondition) {
        EventCondition eventCondition = (EventCondition) condition;
        eventCondition.matched = false;
      }
    }
    return matched;
  }

  private boolean passesFrequencyCap() {
    return !SurveyUtils.hasFrequencyCap(survey) || SurveyUtils
      .isWithinFrequencyCap(survey, client.f(survey.getId()));
  }

  private void tryShow() {
    // Short-circuit order puts the percentage last, so the roll is drawn and cached only after the
    // conditions and the frequency cap pass.
    if (conditionsMet() && passesFrequencyCap() && isPercentageAllowed()) {
      client.g(survey);
    }
  }

  @Override
  public void onChanged() {
    tryShow();
  }

  public void notifyConditions() {
    for (Condition condition : conditions) {
      condition.notifyChanged();
    }
  }
}
