/*
 * Tracks a current State and moves it along registered from→to pairs when events are dispatched on
 * a CallbackRegistry, then reports each move on its own callbacks as a State.Transition. Pairs are
 * matched by their int values, not by object identity.
 */
package com.x.m.r.statemachine;

import java.util.ArrayList;
import java.util.ListIterator;

public final class StateMachine {

   public CallbackRegistry callbacks = new CallbackRegistry();
   private State currentState = null;
   private boolean initialized = false;
   private ArrayList<State> states = new ArrayList<>();
   private ArrayList<TransitionPair> transitions = new ArrayList<>();

   /**
    * A linear scan comparing int values, so separate State objects with equal numbers count as the
    * same pair.
    */
   private boolean hasTransition(State from, State to) {
      ListIterator<TransitionPair> listIterator = this.transitions.listIterator();
      while (listIterator.hasNext()) {
         TransitionPair next = listIterator.next();
         if (next.from.getState() == from.getState() && next.to.getState() == to.getState()) {
            return true;
         }
      }
      return false;
   }

   public final State getCurrentState() {
      return this.currentState;
   }

   /**
    * Only the first call has any effect; setCurrentState does not set the flag, so a later
    * setInitialState can still overwrite the state.
    */
   public final void setInitialState(State state) {
      if (!this.initialized) {
         this.currentState = state;
         this.initialized = true;
      }
   }

   /**
    * Registers one listener per distinct pair, on the registry passed in, which may differ from
    * this machine's callbacks.
    */
   public final void addTransition(CallbackRegistry callbackRegistry, final State from, final State to) {
      if (!hasTransition(from, to)) {
         this.transitions.add(new TransitionPair(from, to));
         callbackRegistry.register(new CallbackRegistry.Listener() {

            public final void onEvent(Object obj) {
               // Fires only when the current state equals from and differs from to, so a pair with
               // from == to never fires; currentState must be set before any event arrives. With
               // pairs 1→2 and 2→3 in one registry and current 1, a single dispatch ends at 2 or
               // 3, depending on HashMap order.
               if (currentState.getState() != to.getState() && currentState.getState() == from.getState() && hasTransition(from, to)) {
                  State.Transition transition = new State.Transition(from.getState(), to.getState(), obj);
                  currentState = to;
                  callbacks.dispatch(transition);
               }
            }
         });
      }
   }

   /**
    * indexOf uses the equals that State inherits from Object, so only the same instance counts as
    * a duplicate.
    */
   public final void addState(State state) {
      if (this.states.indexOf(state) < 0) {
         this.states.add(state);
      }
   }

   /**
    * Sets the state directly, with no transition check and no event.
    */
   public final void setCurrentState(State state) {
      this.currentState = state;
   }

   private final class TransitionPair {

      public State from;

      public State to;

      public TransitionPair(State from, State to) {
         this.from = from;
         this.to = to;
      }
   }
}
