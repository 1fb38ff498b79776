/*
 * Receives the what 100 message that HeroJieShaoSeekRunnable sends after recomputing stats for a
 * new level. It writes the stored values into the stat text views on the handler's thread. Life
 * and mana show their value twice, separated by a slash. The other stats show the value followed
 * by the "buchang" entry of the matching statList item in parentheses.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;

class HeroJieShaoHandler extends Handler {
    final HeroJieShaoActivity activity;

    HeroJieShaoHandler(HeroJieShaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code falls through and changes nothing.
        switch (msg.what) {
            case 100:
                activity.lifeText.setText(new StringBuilder(String.valueOf(activity.lifeValue))
                    .append("/").append(activity.lifeValue).toString());
                activity.manaText.setText(new StringBuilder(String.valueOf(activity.manaValue))
                    .append("/").append(activity.manaValue).toString());
                // statList indexes match HeroJieShaoSeekRunnable: 2 is attack, 3 attack speed, 4
                // armor, 5 magic resist, 6 life regen and 7 mana regen. For example, attackValue
                // 60 with buchang 3 shows "60(+3)".
                activity.attackText.setText(new StringBuilder(
                    String.valueOf(activity.attackValue)).append("(+")
                    .append(activity.statList.get(2).get("buchang")).append(")").toString());
                // Attack speed may have no list entry; then its text keeps its previous content.
                // Its brackets carry no plus sign, unlike the other stats.
                if (activity.statList.get(3) != null) {
                    activity.attackSpeedText.setText(new StringBuilder(
                        String.valueOf(activity.attackSpeedValue)).append("(")
                        .append(activity.statList.get(3).get("buchang")).append(")")
                        .toString());
                }
                activity.armorText.setText(new StringBuilder(String.valueOf(activity.armorValue))
                    .append("(+").append(activity.statList.get(4).get("buchang"))
                    .append(")").toString());
                activity.magicResistText
                    .setText(new StringBuilder(String.valueOf(activity.magicResistValue))
                        .append("(+").append(activity.statList.get(5).get("buchang"))
                        .append(")").toString());
                activity.lifeRegenText
                    .setText(new StringBuilder(String.valueOf(activity.lifeRegenValue))
                        .append("(+").append(activity.statList.get(6).get("buchang"))
                        .append(")").toString());
                activity.manaRegenText.setText(new StringBuilder(
                    String.valueOf(activity.manaRegenValue)).append("(+")
                    .append(activity.statList.get(7).get("buchang")).append(")").toString());
        }
    }
}
