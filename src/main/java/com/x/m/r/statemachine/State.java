/*
 * Immutable int-valued state, plus a mutable Transition record of from, to and a payload. State
 * does not override equals, so code elsewhere compares getState() values.
 */
package com.x.m.r.statemachine;

public final class State {

   private final int state;
   public State(int state) {
      this.state = state;
   }

   public final int getState() {
      return state;
   }

   /**
    * Sent as the event object to the machine's callbacks on every move.
    */
   public final static class Transition {

      public int from;

      public int to;

      public Object payload;

      public Transition(int from, int to, Object payload) {
         this.from = from;
         this.to = to;
         this.payload = payload;
      }
   }
}
