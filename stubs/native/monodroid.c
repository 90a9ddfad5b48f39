/*
 * Stand-in for the native half of the Mono for Android runtime. Runtime.bind registers one "n_"
 * native of a peer class with JNI RegisterNatives, as a libffi closure that boxes the call's
 * arguments and hands them, with the managed type and the native's name, to Runtime.deliver.
 * Only the argument types that the peers use are handled: boolean, int and any object or array.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct
{
	ffi_cif cif;
	ffi_type **types;
	char *kinds; /* a letter an argument: Z, I, or L for an object or array */
	jobject managed_type;
	jobject name;
} binding;

static jclass runtime_class, object_class, boolean_class, integer_class;
static jmethodID deliver, boolean_of, integer_of;

JNIEXPORT jint JNICALL JNI_OnLoad (JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	if ((*vm)->GetEnv (vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
		return JNI_ERR;
	runtime_class = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "mono/android/Runtime"));
	object_class = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Object"));
	boolean_class = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Boolean"));
	integer_class = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Integer"));
	deliver = (*env)->GetStaticMethodID (env, runtime_class, "deliver",
		"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)V");
	boolean_of = (*env)->GetStaticMethodID (env, boolean_class, "valueOf", "(Z)Ljava/lang/Boolean;");
	integer_of = (*env)->GetStaticMethodID (env, integer_class, "valueOf", "(I)Ljava/lang/Integer;");
	return deliver && boolean_of && integer_of ? JNI_VERSION_1_6 : JNI_ERR;
}

/* Fills kinds from a JNI signature; returns the argument count, or -1 if it can't be bound. */
static int parse (const char *sig, char *kinds)
{
	int n = 0;
	if (*sig++ != '(')
		return -1;
	while (*sig && *sig != ')') {
		char kind = *sig == '[' ? 'L' : *sig;
		while (*sig == '[')
			sig++;
		if (*sig == 'L' && !(sig = strchr (sig, ';')))
			return -1;
		if (kind != 'Z' && kind != 'I' && kind != 'L')
			return -1;
		sig++;
		kinds[n++] = kind;
	}
	return strcmp (sig, ")V") == 0 ? n : -1;
}

/* The body of every bound native: args are the JNIEnv, the peer, then the Java arguments. */
static void handle (ffi_cif *cif, void *ret, void **args, void *data)
{
	binding *b = data;
	JNIEnv *env = *(JNIEnv **) args[0];
	int n = strlen (b->kinds);
	jobjectArray boxed = (*env)->NewObjectArray (env, n, object_class, NULL);
	for (int i = 0; boxed && i < n; i++) {
		void *arg = args[i + 2];
		jobject value;
		if (b->kinds[i] == 'Z')
			value = (*env)->CallStaticObjectMethod (env, boolean_class, boolean_of, *(jboolean *) arg);
		else if (b->kinds[i] == 'I')
			value = (*env)->CallStaticObjectMethod (env, integer_class, integer_of, *(jint *) arg);
		else
			value = *(jobject *) arg;
		(*env)->SetObjectArrayElement (env, boxed, i, value);
	}
	if (boxed)
		(*env)->CallStaticVoidMethod (env, runtime_class, deliver, b->managed_type, b->name, *(jobject *) args[1], boxed);
}

JNIEXPORT jboolean JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass runtime, jclass type,
	jstring name, jstring signature, jstring managed_type)
{
	const char *n = (*env)->GetStringUTFChars (env, name, NULL);
	const char *s = (*env)->GetStringUTFChars (env, signature, NULL);
	binding *b = calloc (1, sizeof *b);
	b->kinds = calloc (strlen (s) + 1, 1);
	int argc = parse (s, b->kinds);
	void *code = NULL;
	ffi_closure *closure = argc < 0 ? NULL : ffi_closure_alloc (sizeof (ffi_closure), &code);
	jboolean bound = JNI_FALSE;
	if (closure) {
		b->types = calloc (argc + 2, sizeof *b->types);
		b->types[0] = b->types[1] = &ffi_type_pointer;
		for (int i = 0; i < argc; i++)
			b->types[i + 2] = b->kinds[i] == 'Z' ? &ffi_type_uint8 : b->kinds[i] == 'I' ? &ffi_type_sint32 : &ffi_type_pointer;
		if (ffi_prep_cif (&b->cif, FFI_DEFAULT_ABI, argc + 2, &ffi_type_void, b->types) == FFI_OK
			&& ffi_prep_closure_loc (closure, &b->cif, handle, b, code) == FFI_OK) {
			JNINativeMethod method = { (char *) n, (char *) s, code };
			bound = (*env)->RegisterNatives (env, type, &method, 1) == 0;
			/* No native of that name and signature: leave it unbound, as the runtime does. */
			if (!bound)
				(*env)->ExceptionClear (env);
		}
	}
	(*env)->ReleaseStringUTFChars (env, name, n);
	(*env)->ReleaseStringUTFChars (env, signature, s);
	if (bound) {
		/* A bound native stays bound for the life of its class, so its binding is never freed. */
		b->managed_type = (*env)->NewGlobalRef (env, managed_type);
		b->name = (*env)->NewGlobalRef (env, name);
		return JNI_TRUE;
	}
	if (closure)
		ffi_closure_free (closure);
	free (b->types);
	free (b->kinds);
	free (b);
	return JNI_FALSE;
}
