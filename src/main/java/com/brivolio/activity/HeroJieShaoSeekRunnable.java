/*
 * Recomputes the eight displayed stats of HeroJieShaoActivity for one level on a worker thread and
 * stores each result in the activity's value fields. It then sends what 100 so that
 * HeroJieShaoHandler writes them into the text views. All values are set before the message goes
 * out, so the handler reads a complete set.
 */
package com.brivolio.activity;

import android.os.Message;

class HeroJieShaoSeekRunnable implements Runnable {

    final HeroJieShaoSeekBarListener listener;
    /**
     * One-based level, as passed by HeroJieShaoSeekBarListener.
     */
    private final int position;

    HeroJieShaoSeekRunnable(HeroJieShaoSeekBarListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        // statList entries 0 to 7 are, in order, life, mana, attack, attack speed, armor, magic
        // resist, life regen and mana regen. The handler reads the same indexes.
        listener.activity.lifeValue = listener.activity.calculateStat(listener.activity.lifeText,
            listener.activity.statList.get(0), position);
        listener.activity.manaValue = listener.activity.calculateStat(listener.activity.manaText,
            listener.activity.statList.get(1), position);
        listener.activity.attackValue = listener.activity.calculateStat(listener.activity.attackText,
            listener.activity.statList.get(2), position);
        listener.activity.attackSpeedValue = listener.activity.calculateStat(
            listener.activity.attackSpeedText, listener.activity.statList.get(3), position);
        listener.activity.armorValue = listener.activity.calculateStat(listener.activity.armorText,
            listener.activity.statList.get(4), position);
        listener.activity.magicResistValue = listener.activity.calculateStat(
            listener.activity.magicResistText, listener.activity.statList.get(5), position);
        listener.activity.lifeRegenValue = listener.activity.calculateStat(
            listener.activity.lifeRegenText, listener.activity.statList.get(6), position);
        listener.activity.manaRegenValue = listener.activity.calculateStat(
            listener.activity.manaRegenText, listener.activity.statList.get(7), position);
        // obtainMessage(100) already sets what to 100; the explicit assignment keeps the same
        // code.
        Message message = listener.activity.handler.obtainMessage(100);
        message.what = 100;
        listener.activity.handler.sendMessage(message);
    }
}
