#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs onto the class path, links the
# resources with aapt, writes the R classes of the app and of each library package, the
# Robolectric test config, and builds the JNI libraries.
set -euo pipefail
T="$1"
ROOT="$(pwd)"
AARS="$T/aars"; X="$T/aar-x"; GEN="$T/generated-sources/r"; SYM="$T/r-symbols"
mkdir -p "$X" "$GEN" "$SYM" "$T/classes"

# 1. each AAR: classes and libs into target/classes, res rewritten for aapt v1
for aar in "$AARS"/*.aar; do
  n="$(basename "$aar" .aar)"; d="$X/$n"
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'
    unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g'
    find "$d/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  touch "$d/.done"
done

# test-only AARs (Robolectric's androidx.test): classes into target/test-classes
mkdir -p "$T/test-classes"
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] && [ ! -f "$AARS/$(basename "$aar")" ] || continue
  unzip -q -o -p "$aar" classes.jar > "$T/test-aar.jar" && unzip -q -o "$T/test-aar.jar" -d "$T/test-classes" -x 'META-INF/*'
  # a class the app's own libraries already hold (support-compat's copies of androidx core's android.support.v4 AIDL
  # classes) stays theirs
  for c in $(unzip -Z1 "$T/test-aar.jar" | grep '\.class$'); do [ -f "$T/classes/$c" ] && rm -f "$T/test-classes/$c"; done
done
rm -f "$T/test-aar.jar"

# 2. aapt links the app's resources with every library's
RES_ARGS=(-S "$ROOT/src/main/res")
for d in "$X"/*/; do [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res"); done
ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" --output-text-symbols "$SYM" -F "$T/resources.ap_"

# 3. R classes for the library packages (symbols of each R.txt, values of the app's R.txt)
python3 "$ROOT/build/library_r.py" "$SYM/R.txt" "$GEN" "$X" com.player.sdk

# 4. Robolectric's view of the app
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.galvatro
CFG

# 5. the compilers see the public API: android-all's Context/ContextWrapper without the system member getUser()
python3 build/public_api.py "$2" "$T/classes"

# 6. JNI libraries
if [ -d "$ROOT/src/main/c" ]; then
  mkdir -p "$T/native"
  JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
  for dir in "$ROOT"/src/main/c/*/; do
    lib="$(basename "$dir")"
    gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/lib$lib.so" "$dir"/*.c
  done
fi
