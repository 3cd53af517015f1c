#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies
# has copied every AAR into target/aars/{main,test}/<artifactId>-<version>.aar.
#  0. unzips each AAR into target/aars/{main,test}/<artifactId>-<version>/;
#  1. puts each AAR's classes.jar (+ libs/*.jar) onto the class path by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. runs aapt v1 over the app's res/ plus every AAR's res/ -> R.java for the app and for each
#     library package (target/generated-sources/r) and a binary resource APK (target/resources.ap_);
#  3. writes com/android/tools/test_config.properties so Robolectric (binary mode) finds them.
set -euo pipefail
B=$1; T=$2
FW=${AAPT_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$B/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

# Libraries built against the old support library (android.support.*): the served
# jetifier-processor (tools/Jetify.java) moves their class, layout and manifest references to
# androidx. The AARs are jetified in place; the jars are jetified into target/aars/main/jetified/
# and unzipped into target/classes below (ahead of the original jar on the class path).
M2=${MAVEN_REPO:-$HOME/.m2/repository}
JV=1.0.0-beta10; JP=$M2/com/android/tools/build/jetifier/jetifier-processor/$JV
JETIFY_AARS="core-0.9.6.0 library-1.4.2 rxlifecycle-components-2.2.2 rxlifecycle-android-2.2.2"
JETIFY_JARS="org/eclipse/paho/org.eclipse.paho.android.service/1.1.1/org.eclipse.paho.android.service-1.1.1.jar"
[ -f "$JP/jetifier-processor-$JV.jar" ] || mvn -q dependency:get -Dartifact=com.android.tools.build.jetifier:jetifier-processor:$JV
mvn -q -f "$JP/jetifier-processor-$JV.pom" dependency:build-classpath -Dmdep.outputFile="$T/jetifier-cp.txt"
jargs=(); jd=$T/aars/main/jetified; rm -rf "$jd"; mkdir -p "$jd"
for n in $JETIFY_AARS; do
  [ -f "$T/aars/main/$n.aar" ] && { mv "$T/aars/main/$n.aar" "$jd/$n.orig"; jargs+=("$jd/$n.orig" "$T/aars/main/$n.aar"); }
done
for j in $JETIFY_JARS; do jargs+=("$M2/$j" "$jd/$(basename "$j")"); done
java -cp "$JP/jetifier-processor-$JV.jar:$(cat "$T/jetifier-cp.txt")" "$B/tools/Jetify.java" "${jargs[@]}"
rm -f "$jd"/*.orig

for a in "$T"/aars/*/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -d "$d/res" ] || continue
  # AARs are built for aapt2; rewrite the few constructs aapt v1 rejects:
  #  <id name="x"/> -> <item type="id" name="x"/>; format= on android: attrs in a styleable;
  #  <dimen>30%</dimen> -> <item type="dimen" format="fraction">;
  #  @id/x forward references in layouts etc. -> @+id/x; <attr name="android:lStar"/> (API 31,
  #  core >= 1.7) -> app attr "android_lStar": same R field name ColorStateListItem_android_lStar
  # resource dirs for API 30+ (-v30 ... -v99) reference framework resources that API 29's
  # framework-res.apk lacks: drop them (the API <= 29 variants are used instead)
  find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done

for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  mkdir -p "$dest"
  for d in "$T/aars/$scope"/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest"
    done
  done
done
for j in "$T"/aars/main/jetified/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'
done

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=(-S "$B/src/main/res"); asset_args=(); pkgs=()
[ -d "$B/src/main/assets" ] && asset_args+=(-A "$B/src/main/assets")
for d in "$T/aars/main"/*/; do
  [ -d "$d" ] || continue
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && res_args+=(-S "${d}res")
  [ -d "${d}assets" ] && asset_args+=(-A "${d}assets")
  if [ -s "${d}R.txt" ] || [ -d "${d}res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  fi
done
# the R packages that the code imports beside the app's own (modules merged into this app)
pkgs+=(com.mitator.dialoglibrary com.mitator.label_engine.library com.mitator.scale.weight_printer.library
  com.mitator.camera.library com.mitator.check.imageproc com.torlafen.qhlog)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

gen=$T/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" -I "$FW" \
  -J "$gen" --extra-packages "$extra" -F "$T/resources.ap_"

cfg=$T/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
PROPS

# target/build-src, the source root of the build: links to each file of src/main/java and stubs/
# that is in the build; pom.xml's compiler excludes are the one list of files outside the build
ks=$T/build-src
rm -rf "$ks"; mkdir -p "$ks"
python3 - "$B" "$ks" <<'PY'
import os, re, sys, shutil, fnmatch
b, ks = sys.argv[1], sys.argv[2]
pom = open(os.path.join(b, 'pom.xml'), encoding='utf-8').read()
ex = [e for e in re.findall(r'<exclude>([^<]+)</exclude>', pom) if e != '**/*.kt']
ex = set(ex)
for root in ('src/main/java', 'stubs'):
    top = os.path.join(b, root)
    for d, _, fs in os.walk(top):
        for f in fs:
            if not f.endswith(('.kt', '.java')):
                continue
            rel = os.path.relpath(os.path.join(d, f), top)
            if rel in ex:
                continue
            dst = os.path.join(ks, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(d, f), dst)
PY
