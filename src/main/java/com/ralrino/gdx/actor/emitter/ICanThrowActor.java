package com.ralrino.gdx.actor.emitter;

/**
 * 能被ThrowActorEmitter投掷的Actor需实现此接口.
 */
public interface ICanThrowActor {
}
