// Stand-in for the B4A runtime (stubs/): the TTS library (its package spelled as the app spells it), on Android's TextToSpeech.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_ready";
		setObject(new TextToSpeech(ba.context, status -> ba.raiseEvent(TTS.this, event, status == TextToSpeech.SUCCESS)));
	}

	public void Speak(String text, boolean clearQueue) {
		getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, null);
	}

	public void setSpeechRate(float rate) {
		getObject().setSpeechRate(rate);
	}

	public void setPitch(float pitch) {
		getObject().setPitch(pitch);
	}
}
