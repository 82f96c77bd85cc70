/* Main.init: the plug-in's start, called by BasePlugin.onEnable. */
#include <jni.h>

#define CHECK if ((*env)->ExceptionCheck(env)) return

static const char *LISTENERS[] = {
    "me/lorsalix/notrade/listeners/ArmorStandListener",
    "me/lorsalix/notrade/listeners/CommandListener",
    "me/lorsalix/notrade/listeners/InventoryListener",
    "me/lorsalix/notrade/listeners/PlayerDropListener",
    "me/lorsalix/notrade/listeners/PlayerInteractListener",
    "me/lorsalix/notrade/listeners/PlayerPickupListener"
};

static jobject newInstance(JNIEnv *env, const char *name) {
    jclass type = (*env)->FindClass(env, name);
    if (type == NULL) return NULL;
    jmethodID constructor = (*env)->GetMethodID(env, type, "<init>", "()V");
    jobject object = constructor == NULL ? NULL : (*env)->NewObject(env, type, constructor);
    (*env)->DeleteLocalRef(env, type);
    return object;
}

JNIEXPORT void JNICALL Java_me_lorsalix_notrade_Main_init(JNIEnv *env, jobject plugin) {
    jclass main = (*env)->GetObjectClass(env, plugin);
    jfieldID instance = (*env)->GetStaticFieldID(env, main, "instance", "Lorg/bukkit/plugin/java/JavaPlugin;");
    CHECK;
    (*env)->SetStaticObjectField(env, main, instance, plugin);

    jclass config = (*env)->FindClass(env, "me/lorsalix/notrade/unit/Config");
    CHECK;
    jmethodID loadConfig = (*env)->GetStaticMethodID(env, config, "LoadConfig", "()V");
    CHECK;
    (*env)->CallStaticVoidMethod(env, config, loadConfig);
    CHECK;

    jclass bukkit = (*env)->FindClass(env, "org/bukkit/Bukkit");
    CHECK;
    jmethodID getPluginManager = (*env)->GetStaticMethodID(env, bukkit, "getPluginManager", "()Lorg/bukkit/plugin/PluginManager;");
    CHECK;
    jobject manager = (*env)->CallStaticObjectMethod(env, bukkit, getPluginManager);
    CHECK;
    jclass managerType = (*env)->FindClass(env, "org/bukkit/plugin/PluginManager");
    CHECK;
    jmethodID registerEvents = (*env)->GetMethodID(env, managerType, "registerEvents",
            "(Lorg/bukkit/event/Listener;Lorg/bukkit/plugin/Plugin;)V");
    CHECK;
    for (size_t i = 0; i < sizeof LISTENERS / sizeof *LISTENERS; i++) {
        jobject listener = newInstance(env, LISTENERS[i]);
        CHECK;
        (*env)->CallVoidMethod(env, manager, registerEvents, listener, plugin);
        CHECK;
        (*env)->DeleteLocalRef(env, listener);
    }

    jmethodID getCommand = (*env)->GetMethodID(env, main, "getCommand", "(Ljava/lang/String;)Lorg/bukkit/command/PluginCommand;");
    CHECK;
    jobject command = (*env)->CallObjectMethod(env, plugin, getCommand, (*env)->NewStringUTF(env, "notrade"));
    CHECK;
    if (command == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"), "notrade");
        return;
    }
    jclass commandType = (*env)->FindClass(env, "org/bukkit/command/PluginCommand");
    CHECK;
    jmethodID setExecutor = (*env)->GetMethodID(env, commandType, "setExecutor", "(Lorg/bukkit/command/CommandExecutor;)V");
    CHECK;
    jobject executor = newInstance(env, "me/lorsalix/notrade/command/CommandMain");
    CHECK;
    (*env)->CallVoidMethod(env, command, setExecutor, executor);
}
