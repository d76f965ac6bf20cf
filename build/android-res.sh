#!/usr/bin/env bash
# Build step run by Maven (generate-sources): sources, AAR classes, resources, R classes and
# Robolectric's test_config. Argument: the not-yet list (files left out of the compile), or "none".
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
NOTYET=${1:-build/not-yet.txt}
TOOL="java build/AndroidResTool.java"

# 1. Sources to compile: src/main/java less the files on the not-yet list (and no stale classes).
rm -rf $T/src-main $T/classes/com/fenvarix $T/test-classes/com/fenvarix $T/classes/androidx/databinding/DataBind*Impl.class \
  $T/classes/androidx/databinding/DataBindingComponent.class
mkdir -p $T/src-main
cp -rp src/main/java/. $T/src-main/
# build/left-out.txt: files kept in the tree but never compiled (README says why).
for list in build/left-out.txt "$NOTYET"; do
  [ "$list" != none ] && [ -f "$list" ] || continue
  { grep -v '^[[:space:]]*\(#\|$\)' "$list" || true; } | while read -r f; do
    rm -f "$T/src-main/${f#src/main/java/}"
  done
done

# 2. Unpack each AAR once; its classes go where kotlinc, javac and surefire see them.
aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
list="$(aars $T/aars-main.txt; echo ---; aars $T/aars-test.txt)"
if [ "$list" != "$(cat $T/aar.stamp 2>/dev/null)" ]; then
  rm -rf $T/aar $T/classes $T/test-classes
  mkdir -p $T/aar $T/classes $T/test-classes
  main=$(aars $T/aars-main.txt)
  for aar in $(aars $T/aars-test.txt); do
    name=$(basename "$aar" .aar)
    dest=$T/classes
    grep -qxF "$aar" <<< "$main" || dest=$T/test-classes
    [ -d $T/aar/$name ] && continue
    unzip -q -o "$aar" -d $T/aar/$name
    for jar in $T/aar/$name/classes.jar $T/aar/$name/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $dest
    done
  done
  echo "$list" > $T/aar.stamp
fi

# 3. Resources: the app's (with public.xml pinning R.java's ids), the stand-ins', the libraries'.
rm -rf $T/res-app $T/aar-res $T/aapt
mkdir -p $T/res-app/values $T/aar-res $T/aapt/java
[ -d src/main/res ] && cp -r src/main/res/. $T/res-app/
$TOOL public-xml src/main/java/com/fenvarix/massageenvy/R.java $T/res-app stubs/res > $T/res-app/values/public.xml
libs=()
for aar in $(aars $T/aars-main.txt); do
  name=$(basename "$aar" .aar)
  [ -d $T/aar/$name/res ] && [ -n "$(ls -A $T/aar/$name/res)" ] || continue
  cp -r $T/aar/$name/res $T/aar-res/$name
  $TOOL lib-res $T/aar-res/$name
  libs+=(-S $T/aar-res/$name)
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S $T/res-app -S stubs/res "${libs[@]}" \
  -J $T/aapt/java --output-text-symbols $T/aapt -F $T/resources.ap_
$TOOL check src/main/java/com/fenvarix/massageenvy/R.java $T/aapt/R.txt $T/r-java-undefined.txt

# 4. Each library's R class, from its R.txt and the ids in the table.
rm -rf $T/generated-sources/aapt-r
$TOOL lib-r $T/aapt/R.txt $T/generated-sources/aapt-r $(for aar in $(aars $T/aars-main.txt); do echo $T/aar/$(basename "$aar" .aar); done)

# 5. Robolectric reads the manifest and the compiled resources from here.
cfg=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p $cfg
cat > $cfg/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.fenvarix.massageenvy
EOF
