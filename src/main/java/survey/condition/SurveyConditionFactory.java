/*
 * Turns a survey's condition entries into Condition objects that all report to one
 * Condition.Listener. The type string of each entry picks the class. The tracker-based conditions
 * subscribe while they are built and stay subscribed until their release is called.
 */
package survey.condition;

import com.talsano.surveys.b_2;
import com.talsano.surveys.entities.survey.Survey;
import com.talsano.surveys.entities.survey.SurveyCondition;

import model.Visitor;
import core.Store;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class SurveyConditionFactory {

  private final Store store;
  private final Timer delayTimer;

  public SurveyConditionFactory(Store store, Timer delayTimer) {
    this.store = store;
    this.delayTimer = delayTimer;
  }

  /**
   * Expands one user_attributes entry into pairs that share its name. For example, name plan with
   * values pro and team gives (plan, pro) and (plan, team), and the condition matches if either
   * one is present.
   */
  private List<Visitor> buildAttributeValues(SurveyCondition surveyCondition) {
    final List<Visitor> attributes = new ArrayList<>();
    for (String value : (List<String>) surveyCondition.values) {
      attributes.add(new Visitor(surveyCondition.name, value));
    }

    return attributes;
  }

  public List<Condition> createConditions(b_2 client,
                                          Survey survey,
                                          Condition.Listener listener) {

    final List<Condition> conditions = new ArrayList<>();

    // A null condition list yields an empty result, and an entry whose type is null or
    // unrecognised is skipped. A survey with only such entries then depends only on the frequency
    // cap and the percentage.
    for (SurveyCondition surveyCondition : survey.getConditions() != null ? survey.getConditions()
      : new ArrayList<SurveyCondition>()) {
      if (surveyCondition.getConditionType() == null) {
        continue;
      }

      switch (surveyCondition.getConditionType()) {
        case "known_user":
          // The first value must be a Boolean or the cast throws, and any later values are
          // ignored.
          Condition knownUserCondition = new KnownUserCondition(((Boolean) surveyCondition.values.get(0)).booleanValue(),
            client.e(), listener);
          conditions.add(knownUserCondition);
          break;
        case "platform":
          Condition platformCondition = new PlatformCondition(surveyCondition.values, listener);
          conditions.add(platformCondition);
          break;
        case "user_attributes":
          UserAttributesCondition userAttributesCondition = new UserAttributesCondition(buildAttributeValues(surveyCondition), client.e(), listener);
          conditions.add(userAttributesCondition);
          break;
        case "event":
          EventCondition eventCondition = new EventCondition(surveyCondition.values, listener);
          // Only event conditions are passed to client.c in addition to being listed.
          client.c(eventCondition);
          conditions.add(eventCondition);
          break;
        case "locale":
          LocaleCondition localeCondition = new LocaleCondition(surveyCondition.values, store.getTracker(), listener);
          conditions.add(localeCondition);
          break;
        case "screen":
          // Each screen value becomes a ScreenCondition with a null second argument. The whole set
          // goes into one ScreenConditionToggle with the entry's delay and the shared timer.
          Set<ScreenCondition> screenConditions = new HashSet<>();
          for (String value : (List<String>) surveyCondition.values) {
            ScreenCondition screenCondition = new ScreenCondition(value, null);
            screenConditions.add(screenCondition);
          }
          conditions.add(new ScreenConditionToggle(screenConditions,
            surveyCondition.getDelay(), delayTimer, client.d(), listener)
          );
          break;
      }
    }
    return conditions;
  }

}
